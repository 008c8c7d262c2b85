/*
 * An immutable holder that groups a tab's title, icon resource id and page fragment; the fragment
 * reference is stored as given.
 */
package tab;

import androidx.fragment.app.Fragment;

/**
 * One tab of the main screen: its title, its icon and the page it shows.
 */
public final class TabInfo {
    public final String title;
    public final int iconRes;
    public final Fragment page;

    public TabInfo(String title, int iconRes, Fragment page) {
        this.title = title;
        this.iconRes = iconRes;
        this.page = page;
    }
}
