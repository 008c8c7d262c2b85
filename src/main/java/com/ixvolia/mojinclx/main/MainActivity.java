/*
 * Shows the main screen as a tab bar linked to a ViewPager of tab fragments, with the tab list
 * supplied by TabProvider. setupTabsAndPager reads mBinding, so initLayout must run before
 * initData or it fails on a null binding. Activity results are passed on to the social SDK.
 */
package com.ixvolia.mojinclx.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import app.binding.screens.ActivityMainBinding;

import com.base.framework.ui.tab.FragmentTabWidget;

import navigation.TabProvider;

import viewmodel.MainViewModel;

import java.util.List;

import base.BaseActivity;

import tab.TabAdapter;
import tab.TabInfo;

import social.SocialSdk;

public final class MainActivity extends BaseActivity implements FragmentTabWidget.OnTabReselectedListener {

    public MainViewModel viewModel;
    public ActivityMainBinding mBinding;

    public final PageChangeListener pageListener = new PageChangeListener();

    @Override
    public void initViewModel(Bundle bundle) {
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public void initData() {
        setupTabsAndPager();
    }

    @Override
    public void initLayout() {
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the social SDK only after the base class has handled it.
        SocialSdk.INSTANCE.handleActivityResult(this, requestCode, resultCode, data);
    }

    public final void setupTabsAndPager() {
        final TabProvider tabProvider = TabProvider.INSTANCE;
        List<TabInfo> tabs = tabProvider.getTabs();
        mBinding.tabLayout.setTabs(tabs);
        // With this behavior only the visible fragment reaches the resumed state, and the other
        // pages stop at started.
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tabProvider.attachTabs(tabAdapter, tabs);
        mBinding.viewPager.setAdapter(tabAdapter);
        mBinding.viewPager.addOnPageChangeListener(pageListener);
        // The limit equals the tab count, so created pages stay attached; with 4 tabs the limit is
        // 4.
        mBinding.viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        mBinding.tabLayout.setOnTabReselectedListener(this);
        // The first tab is selected after the adapter and listeners are in place.
        mBinding.tabLayout.setCurrentTab(0);
    }

    @Override
    public void onTabReselected(int index) {
        // Reselecting a tab moves the pager to that page, for example index 2 shows the third
        // fragment.
        mBinding.viewPager.setCurrentItem(index);
    }
}
