/*
 * Builds a new ordered array on each call: the image-read permission chosen by SDK level comes
 * first, then CAMERA when it is asked for.
 */
package request;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the runtime permissions that picking a photo needs: reading the user's images (on
 * Android 13 and later READ_MEDIA_IMAGES, before that the storage permissions) and, when the
 * picker may also take a photo, the camera.
 */
public final class PermissionHelper {

    public static String[] buildRequest(Activity activity, boolean withCamera) {
        List<String> permissions = new ArrayList<>();
        // Example: on API 33 with the camera, the result is [READ_MEDIA_IMAGES, CAMERA]; on API 30
        // without it, [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (withCamera) {
            permissions.add(Manifest.permission.CAMERA);
        }
        return permissions.toArray(new String[0]);
    }
}
