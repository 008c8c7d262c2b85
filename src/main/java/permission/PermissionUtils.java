package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    // 判断是否有相机权限
    public static boolean hasCameraPermission(Context context) {
        return context == null ? false : (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0);
    }

    // 判断是否有电话权限
    public static boolean hasPhoneStatePermission(Context context) {
        return context == null ? false : (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0);
    }

    // 判断是否有存储权限
    public static boolean hasStoragePermission(Context context) {
        return context == null ? false : (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
    }

    // 检查是否拥有所有给定的权限
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // A null or empty list counts as not granted, not as vacuously granted.
        if (permissions == null || permissions.length == 0 || context == null) {
            return false;
        }
        for (String permission : permissions) {
            // Stops at the first permission that is not held.
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    // 通用权限检查方法
    public static boolean hasPermission(Context context, String permission) {
        // A null context always reports the permission as missing.
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
