/*
 * Binds a list layout: a ConstraintLayout root containing a RecyclerView, a SmartRefreshLayout, an
 * info text and an EmptyErrorView, all of them required. bind looks them up in that order and
 * throws, naming the first missing id. The inflate overloads inflate the layout and delegate to
 * bind.
 */
package app.binding.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drameria.yee.common.ui.empty.EmptyErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import homeres.LayoutIds;
import homeres.ResIds;

public final class RecordListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView infoText;
    public final EmptyErrorView emptyErrorView;

    public RecordListBinding(ConstraintLayout root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView infoText, EmptyErrorView emptyErrorView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.infoText = infoText;
        this.emptyErrorView = emptyErrorView;
    }

    /**
     * Each lookup is nested in the previous null check. The reported id is therefore the earliest
     * missing child in the order recyclerView, refreshLayout, infoText, emptyErrorView.
     */
    public static RecordListBinding bind(View view) {
        int id = ResIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ResIds.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout != null) {
                id = ResIds.infoText;
                TextView infoText = (TextView) ViewBindings.findChildViewById(view, id);
                if (infoText != null) {
                    id = ResIds.emptyErrorView;
                    EmptyErrorView emptyErrorView = (EmptyErrorView) ViewBindings.findChildViewById(view, id);
                    if (emptyErrorView != null) {
                        // A root that is not a ConstraintLayout fails this cast even when all four
                        // children exist.
                        return new RecordListBinding((ConstraintLayout) view, recyclerView, refreshLayout, infoText, emptyErrorView);
                    }
                }
            }
        }
        // id still holds the id of the lookup that returned null, since it is set immediately
        // before each lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given parent layout
     * params.
     */
    public static RecordListBinding inflate(LayoutInflater inflater) {
        return RecordListBinding.inflate(inflater, null, false);
    }

    public static RecordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root that bind
        // expects, then attaches it by hand if requested.
        View root = inflater.inflate(LayoutIds.recordList, parent, false);
        if (attachToParent) parent.addView(root);
        return RecordListBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
