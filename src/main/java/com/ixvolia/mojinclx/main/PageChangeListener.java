package com.ixvolia.mojinclx.main;

import androidx.viewpager.widget.ViewPager;

/**
 * Every callback is empty, so registering this listener has no effect on paging.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }
}
