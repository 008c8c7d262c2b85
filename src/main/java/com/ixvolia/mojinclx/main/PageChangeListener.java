/*
 * Receives ViewPager page events but leaves all three callbacks empty, so scrolls, state changes
 * and selections are ignored.
 */
package com.ixvolia.mojinclx.main;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
