/*
 * Logs the denied list, then picks one of two toasts by neverAgain: a hint to go to the system
 * settings for permanent denials, otherwise a notice that no photo can be picked.
 */
package report;

import java.util.List;

import util.Logger;
import util.ToastUtils;

/**
 * Tells the user that a permission request was denied. A permanent denial ("don't ask again")
 * can only be undone in the system settings, so the message points there.
 */
public final class PermissionReporter {

    public static void report(boolean neverAgain, List<String> denied) {
        Logger.log("permissions denied" + (neverAgain ? " for good: " : ": ") + denied);
        if (neverAgain) {
            ToastUtils.show("权限已被拒绝，请在系统设置中开启后再试");
        } else {
            ToastUtils.show("未获得所需权限，无法选择照片");
        }
    }
}
