package com.drameria.yee.common.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that can be locked: while intercept is on it takes every touch itself and
 * neither scrolls nor lets its children be touched.
 */
public class MNestedScrollVIew extends NestedScrollView {
    private boolean intercept = false;

    public MNestedScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return intercept || super.onTouchEvent(ev);
    }
}
