package com.drameria.yee.common.ui.tabadaper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvolia.mojinclx.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;

import util.ScreenUtil;

/**
 * Builds the tab titles of a pager into a MagicIndicator: the titles in a row, the current one
 * larger, bold and coloured with a line under it; tapping a title turns the pager to its page.
 */
public final class IndicatorCommonNavigator {
    private final Context context;
    private final ArrayList<String> titles;
    private final ViewPager viewPager;
    private final MagicIndicator indicator;
    private final boolean adjustMode;
    private int normalTextSize = 16;
    private int selectedTextSize = 16;
    private int paddingLeft;
    private int paddingRight;

    /**
     * With adjustMode the titles share the indicator's width; without it they sit side by side at
     * their own widths.
     */
    public IndicatorCommonNavigator(Context context, ArrayList<String> titles, ViewPager viewPager,
                                    MagicIndicator indicator, boolean adjustMode) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.adjustMode = adjustMode;
    }

    /** Text sizes in sp of the other titles and of the current one. */
    public IndicatorCommonNavigator setTextSizes(int normalSize, int selectedSize) {
        this.normalTextSize = normalSize;
        this.selectedTextSize = selectedSize;
        return this;
    }

    /** Left and right padding of each title, in dp. */
    public IndicatorCommonNavigator setItemPadding(int left, int right) {
        this.paddingLeft = left;
        this.paddingRight = right;
        return this;
    }

    public void build() {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(adjustMode);
        navigator.setMarkColor(context.getResources().getColor(R.color.circle_tab_selected, null));
        navigator.setMarkHeight(ScreenUtil.dpToPx(3));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context ctx, int index) {
                TitleView title = new TitleView(ctx);
                title.setText(titles.get(index));
                title.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return title;
            }
        });
        indicator.setNavigator(navigator);
        navigator.onPageSelected(viewPager.getCurrentItem());
    }

    /** One title: the current one in the selected colour, size and weight. */
    private final class TitleView extends TextView implements IPagerTitleView {
        TitleView(Context ctx) {
            super(ctx);
            setGravity(Gravity.CENTER);
            setSingleLine();
            setPadding(ScreenUtil.dpToPx(paddingLeft), 0, ScreenUtil.dpToPx(paddingRight), 0);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(getResources().getColor(R.color.circle_tab_selected, null));
            setTextSize(selectedTextSize);
            setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(getResources().getColor(R.color.circle_tab_normal, null));
            setTextSize(normalTextSize);
            setTypeface(Typeface.DEFAULT);
        }
    }
}
