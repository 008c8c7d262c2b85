/*
 * Abstract contract: subclasses create a view for a parent, then bind a holder for a position and
 * LoadMoreStatus.
 */
package app.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class LoadMoreView {

    public abstract View createView(ViewGroup parent);

    public abstract void convert(BaseViewHolder holder, int position, LoadMoreStatus status);
}
