/*
 * Hosts the circle screen: a ViewPager of moment lists with a tab indicator above it.
 * initViewBinding inflates the layout, and initView builds the newest, score and mine tabs and
 * passes them to setupTabs. setupTabs makes one MomentListFragment per tab, adds it to a
 * TabAdapter and connects the indicator to the pager. A static visible flag, reached through the
 * Companion, is shared by every instance and is set to true whenever newInstance creates one.
 */
package app.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

import com.drameria.yee.common.ui.tabadaper.IndicatorCommonNavigator;
import com.drameria.yee.home.ui.face.circle.bean.CircleConstants;

import app.binding.home.TabIndicatorBinding;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tab.TabAdapter;

/**
 * 圈子
 */
public final class CircleTabFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}

        public final void setVisible(boolean value) {
            CircleTabFragment.visible = value;
        }

        public final CircleTabFragment newInstance() {
            setVisible(true);
            return new CircleTabFragment();
        }

        public final boolean isVisible() {
            return CircleTabFragment.visible;
        }

        /** The id of the app's one circle, where face scores are shared. */
        public final String getCircleId() {
            return "face_score";
        }
    }

    /**
     * Static, so there is one value for the whole process rather than one per fragment;
     * newInstance sets it to true, and other callers change it only through Companion.setVisible.
     */
    public static boolean visible;

    public TabIndicatorBinding viewBinding;
    public CircleTabViewModel viewModel;


    // Create a MomentListFragment per tab and pass the tab type.
    public final void setupTabs(ViewPager viewPager, MagicIndicator indicator, ArrayList<CircleConstants> tabs) {
        // With this behavior only the selected page's fragment is resumed and the others stop at
        // started, so resume-time work runs only for the visible tab.
        TabAdapter fragmentAdapter = new TabAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        ArrayList<String> tabTitleList = new ArrayList<>();
        ArrayList<MomentListFragment> fragments = new ArrayList<>();
        for (CircleConstants item : tabs) {
            String title = item.getTitle();
            tabTitleList.add(title);
            MomentListFragment fragment = MomentListFragment.Companion.newInstance(item.getType());
            fragments.add(fragment);
            fragmentAdapter.addFragment(fragment, title);
        }
        // The off-screen limit equals the tab count, three from initView, so no tab's fragment is
        // torn down when the user swipes away and each list keeps what it has loaded.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);

        IndicatorCommonNavigator commonNavigator = new IndicatorCommonNavigator(
                getContext(), tabTitleList, viewPager, indicator, false);
        commonNavigator.setTextSizes(16, 20).setItemPadding(15, 15).build();
        ViewPagerHelper.bind(indicator, viewPager);
    }


    @Override
    public void initView(View view) {
        // 种类（例如：最新，人气...）
        ArrayList<CircleConstants> mTabList = new ArrayList<>();
        // The add order sets the tab order: newest, then score, then mine. Each constant supplies
        // both the tab title and the type passed to that tab's fragment.
        mTabList.add(CircleConstants.TYPE_NEWEST_LIST);
        mTabList.add(CircleConstants.TYPE_SCORE_LIST);
        mTabList.add(CircleConstants.TYPE_MINE_LIST);

        setupTabs(viewBinding.viewPager, viewBinding.indicator, mTabList);

    }

    @Override
    public void initData() {
        // The view model is scoped to this fragment, and no other code in this class reads it.
        viewModel = new ViewModelProvider(this).get(CircleTabViewModel.class);
    }

    @Override
    public View initViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = TabIndicatorBinding.inflate(inflater);
        return viewBinding.getRoot();
    }
}
