/*
 * Copies the generated ids of the activity_private and setting_item_view layouts into two
 * constants.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the layouts of the private settings screen in R.
 */
public final class Layouts {
    public static final int activityPrivate = R.layout.activity_private;
    public static final int settingItemView = R.layout.setting_item_view;
}
