/*
 * Routes BaseQuickAdapter's convert into bindItem, so subclasses bind rows without overriding the
 * library hook.
 */
package listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A one-layout list adapter over BaseQuickAdapter: subclasses fill a row in bindItem, callers
 * replace the rows with setItems and append a page with addItems.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * The default-arguments form: bit 2 of mask leaves data out, and without data the list starts
     * empty.
     */
    public BaseListAdapter(int layoutResId, List<T> data, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 starts the list empty even when data is non-null, while mask 0
        // passes data on.
        super(layoutResId, (mask & 2) != 0 ? null : data);
    }

    public abstract void bindItem(VH holder, T item);

    @Override
    protected final void convert(VH holder, T item) {
        bindItem(holder, item);
    }

    public void setItems(List<T> items) {
        // setList replaces all rows, whereas addItems appends after the current last row.
        setList(items);
    }

    public void addItems(List<T> items) {
        addData(items);
    }
}
