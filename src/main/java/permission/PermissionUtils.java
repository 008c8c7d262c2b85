/*
 * Static checks of whether the app currently holds given Android runtime permissions, using
 * ContextCompat.checkSelfPermission. A null context always counts as not granted.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    // 判断是否有相机权限
    public static boolean hasCameraPermission(Context context) {
        return context == null ? false : (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    // 判断是否有电话权限
    public static boolean hasPhoneStatePermission(Context context) {
        return context == null ? false : (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    // 判断是否有存储权限
    public static boolean hasStoragePermission(Context context) {
        // Checks only WRITE_EXTERNAL_STORAGE; read access is not tested separately.
        return context == null ? false : (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    // 检查是否拥有所有给定的权限
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // A null or empty array returns false, not true, so an empty request never reads as fully
        // granted.
        if (permissions == null || permissions.length == 0 || context == null) {
            return false;
        }
        for (String permission : permissions) {
            // Stops at the first permission not granted; for example, {CAMERA, READ_PHONE_STATE}
            // with only the camera granted returns false on the second check.
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    // 通用权限检查方法
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
