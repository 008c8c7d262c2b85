/*
 * Copies seven generated R.id values into public constants of the same names, so code in other
 * packages can refer to these view ids through res.Ids.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the ids of the setting item views in R.
 */
public final class Ids {
    public static final int authName = R.id.authName;
    public static final int firstSettingItem = R.id.firstSettingItem;
    public static final int introduce = R.id.introduce;
    public static final int itemLayout = R.id.itemLayout;
    public static final int secondSettingItem = R.id.secondSettingItem;
    public static final int status = R.id.status;
    public static final int thirdSettingItem = R.id.thirdSettingItem;
}
