/*
 * Exposes the scroll_tabs layout resource id as a constant.
 */
package tabs;

import com.ixvolia.mojinclx.R;

/**
 * Names the layouts of the scroll tabs in R.
 */
public final class LayoutIds {
    public static final int scrollTabs = R.layout.scroll_tabs;
}
