/*
 * Builds the bottom tab bar from a list of TabInfo, one TextView per tab, and relies on
 * FragmentTabWidget to switch the selection.
 */
package com.base.framework.ui.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.ixvolia.mojinclx.R;

import java.util.List;

import tab.TabInfo;

/**
 * The main screen's bottom bar: one view per tab, icon over title; the current tab is drawn in
 * the primary colour, the others in grey.
 */
public final class MainBottomLabView extends FragmentTabWidget {

    public MainBottomLabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabs(List<TabInfo> tabs) {
        // The previous tabs are dropped but currentTab keeps its value; call setCurrentTab to
        // select one of the new views.
        removeAllViews();
        // The tab_text colour list is used for both the text and the icon tint, so the selected
        // state set by setCurrentTab recolours both.
        ColorStateList colors = ContextCompat.getColorStateList(getContext(), R.color.tab_text);
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tab = tabs.get(i);
            TextView view = new TextView(getContext());
            view.setText(tab.title);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(colors);
            view.setCompoundDrawablesWithIntrinsicBounds(0, tab.iconRes, 0, 0);
            TextViewCompat.setCompoundDrawableTintList(view, colors);
            final int index = i;
            view.setOnClickListener(v -> setCurrentTab(index));
            // Zero width with weight 1 gives every tab an equal share, e.g. a quarter each for
            // four tabs.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
