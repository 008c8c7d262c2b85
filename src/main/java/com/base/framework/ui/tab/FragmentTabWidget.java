/*
 * Lays its children out horizontally as tabs and keeps the current index; the selected state of
 * each child is what marks the current tab.
 */
package com.base.framework.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * A row of tabs. A tap on a tab makes it current and reports it to the listener.
 */
public class FragmentTabWidget extends LinearLayout {

    /** Told the index of the tab that was tapped. */
    public interface OnTabReselectedListener {
        void onTabReselected(int index);
    }

    protected OnTabReselectedListener listener;
    /**
     * -1 means no tab has been made current yet.
     */
    protected int currentTab = -1;

    public FragmentTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.listener = listener;
    }

    /** Marks the tab at index as current and tells the listener. */
    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            // Only the child at index is selected, so an index outside 0 to childCount - 1 leaves
            // every tab unselected.
            getChildAt(i).setSelected(i == index);
        }
        // The listener hears every call, including repeated taps on the current tab and calls made
        // from code.
        if (listener != null) {
            listener.onTabReselected(index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
