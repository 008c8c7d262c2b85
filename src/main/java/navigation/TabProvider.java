/*
 * Builds the four tabs in display order and hands each one's page and title to a TabAdapter.
 * attachTabs adds them in the list's order, so the list order decides the tab order.
 */
package navigation;

import com.drameria.yee.home.ui.face.comic.FaceHomeComicFragment;
import com.ixvolia.mojinclx.R;

import java.util.ArrayList;
import java.util.List;

import app.circle.CircleTabFragment;
import app.home.photo.FaceScanFragment;
import mine.MineFragment;
import tab.TabAdapter;
import tab.TabInfo;

/**
 * The main screen's tabs: face score, comic, circle and mine.
 */
public final class TabProvider {
    public static final TabProvider INSTANCE = new TabProvider();

    public List<TabInfo> getTabs() {
        // Returns a new list on every call. The face, circle and mine pages are created anew each
        // time, while the comic page comes from FaceHomeComicFragment's getInstance.
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(new TabInfo("颜值", R.drawable.tab_face, FaceScanFragment.Companion.newInstance()));
        tabs.add(new TabInfo("漫画", R.drawable.tab_comic, FaceHomeComicFragment.Companion.getInstance()));
        tabs.add(new TabInfo("圈子", R.drawable.tab_circle, CircleTabFragment.Companion.newInstance()));
        tabs.add(new TabInfo("我的", R.drawable.tab_mine, MineFragment.companion.create()));
        return tabs;
    }

    public void attachTabs(TabAdapter adapter, List<TabInfo> tabs) {
        // Adds the tabs in list order; only the page and title of each TabInfo reach the adapter.
        for (TabInfo tab : tabs) {
            adapter.addFragment(tab.page, tab.title);
        }
    }
}
