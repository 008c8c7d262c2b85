/*
 * Constant aliases for the SettingItemView styleable array and the indices of three of its
 * attributes; each index is only meaningful against that same array.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the attributes of the setting item view in R.
 */
public final class Styleables {
    public static final int[] settingItemView = R.styleable.SettingItemView;
    public static final int settingItemViewIntroduce = R.styleable.SettingItemView_introduce;
    public static final int settingItemViewAuthName = R.styleable.SettingItemView_authName;
    public static final int settingItemViewIsOpen = R.styleable.SettingItemView_isOpen;
}
