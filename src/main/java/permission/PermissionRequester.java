/*
 * Narrows the requested permissions to those not yet held, optionally shows an explanation dialog,
 * then commits a headless RequestFragment that runs the system request and reports back through
 * the caller's DialogCallback. The missing list and the callback pass from request to the fragment
 * through its permissions and callback fields, which ask sets before the fragment is committed.
 * The fragment clears its callback and removes itself before it delivers the answer.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.comm.regular.DialogHelper;
import com.comm.regular.bean.DialogBean;
import com.comm.regular.listener.DialogCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions and answers through a DialogCallback: onPermissionSuccess once all
 * are granted, otherwise onPermissionFailure, or onPermissionFailureWithAskNeverAgain when the
 * system will not ask again. Unless told to skip it, an explanation dialog comes first; its ok
 * button (onOkClick) goes on to the system request, its cancel button (onNeverClick) ends as a
 * denial. The activity must be a FragmentActivity.
 */
public final class PermissionRequester {
    private static final String TAG = "permission_requester";

    public static void request(Activity activity, String[] permissions, DialogCallback callback) {
        request(activity, permissions, false, callback);
    }

    public static void request(final Activity activity, String[] permissions, boolean skipExplain, final DialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only ungranted permissions go further, so a call for permissions already held, or an
        // empty array, ends at once in onPermissionSuccess.
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionSuccess();
            return;
        }
        // skipExplain goes straight to the system dialog; the cast throws ClassCastException if
        // the activity is not a FragmentActivity.
        if (skipExplain) {
            ask((FragmentActivity) activity, missing, callback);
            return;
        }
        DialogBean bean = new DialogBean();
        bean.title = "权限申请";
        // The camera wording is chosen only when CAMERA is among the missing ones; for example,
        // storage already granted and camera missing still gets the camera text.
        bean.content = missing.contains(Manifest.permission.CAMERA)
                ? "选择照片需要读取相册和使用相机的权限，照片只用于测脸分析。"
                : "选择照片需要读取相册的权限，照片只用于测脸分析。";
        bean.ok = "去授权";
        bean.cancel = "暂不";
        DialogHelper.showTextDialog(activity, bean, new DialogCallback() {
            @Override
            public void onOkClick(View view) {
                // The caller's own onOkClick runs first, then the system request starts.
                callback.onOkClick(view);
                ask((FragmentActivity) activity, missing, callback);
            }

            @Override
            public void onNeverClick(View view) {
                callback.onNeverClick(view);
                // Dismissing the explanation reports every missing permission as a plain denial,
                // never as the ask-never-again variant.
                callback.onPermissionFailure(missing);
            }
        });
    }

    private static void ask(FragmentActivity activity, List<String> permissions, DialogCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        // commitNowAllowingStateLoss adds the fragment synchronously instead of on a later pass,
        // and it is allowed even after the activity's state has been saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * A fragment without a view that makes the system request and hands the answer on. It removes
     * itself once answered (or when recreated without a request).
     */
    public static final class RequestFragment extends Fragment {
        /**
         * Registered as a field initialiser, so registration happens before the fragment is
         * created, which registerForActivityResult requires.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        /**
         * Set by ask before the commit and not saved in any bundle, so a fragment the system
         * recreates has both fields null.
         */
        String[] permissions;
        DialogCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment restored after recreation has lost its request, so it takes itself away
            // instead of launching.
            if (callback == null) {
                remove();
                return;
            }
            launcher.launch(permissions);
        }

        /**
         * Walks the requested permissions rather than the result map, so a permission absent from
         * the map counts as denied. A single denied permission for which no rationale should be
         * shown marks the whole answer as never-again.
         */
        private void onResult(Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            boolean neverAgain = false;
            for (String permission : Arrays.asList(permissions)) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    denied.add(permission);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                        neverAgain = true;
                    }
                }
            }
            // The callback is kept in a local because remove clears the field before the answer
            // goes out.
            DialogCallback answer = callback;
            remove();
            if (denied.isEmpty()) {
                answer.onPermissionSuccess();
            } else if (neverAgain) {
                answer.onPermissionFailureWithAskNeverAgain(denied);
            } else {
                answer.onPermissionFailure(denied);
            }
        }

        /**
         * commitAllowingStateLoss schedules the removal rather than applying it at once, and it is
         * permitted after the state is saved.
         */
        private void remove() {
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
