/*
 * Inflates its layout into itself once inflation from XML finishes, then runs initView and
 * initViews.
 */
package com.base.framework.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A view made of one layout. The layout is inflated and the hooks run once the view is inflated,
 * after the subclass's own fields have been set.
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate only runs for views inflated from XML, so a BaseView built in code gets
        // no layout; the layout's views are added after any XML children.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initView();
        initViews();
    }

    public abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }
}
