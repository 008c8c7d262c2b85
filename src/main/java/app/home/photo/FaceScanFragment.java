/*
 * A screen where tapping one button leads to choosing a photo, which is then passed to a face
 * screen. initViewBinding stores the binding, and initView later uses it to attach the click
 * listener. A click on label3 goes through onSelectClick. That either routes to a login screen or
 * calls openPictureSelect. That method asks for permissions, and on success openPhotosOf calls
 * openPhotos. openPhotos opens the picker and starts FaceActivity with the chosen image's crop
 * path. The main-thread handler is the only state released in onDestroy.
 */
package app.home.photo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.binding.home.ProfileBinding;
import app.vip.DailyCounter;
import com.comm.regular.listener.DialogCallback;
import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;

import login.LoginManager;
import res.ResIds;
import pay.PayService;
import route.RouteHelper;
import dialog.DialogCallbackDefaults;
import pay.PayConfig;
import pay.PayManager;
import base.BaseFragment;
import picker.PhotoPicker;
import picker.PhotoSelectListener;

import permission.PermissionRequester;
import request.PermissionHelper;
import report.PermissionReporter;

import java.util.ArrayList;
import java.util.List;

public final class FaceScanFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound to the main looper; onDestroy clears its pending work and sets it to null.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Companion Companion = new Companion();
    public ProfileBinding mBinding;
    public HomeViewModel viewModel;

    // Lets the permission callback open the photo picker.
    public static final void openPhotosOf(FaceScanFragment fragment) {
        fragment.openPhotos();
    }

    @SuppressLint({"Recycle"})
    public final void refresh() {
    }

    public final void onSelectClick() {
        // Login is only checked when PayConfig is enabled; otherwise the picker path is taken even
        // for a user who is not logged in.
        boolean needsLogin = false;
        if (PayConfig.INSTANCE.isEnabled()) {
            needsLogin = !LoginManager.INSTANCE.isLoggedIn();
        }
        if (needsLogin) {
            // Mask 4 leaves the bundle argument at its default.
            RouteHelper.Launcher.navigate(PayService.INSTANCE, getActivity(), "loginActivity", null, 4, null);
        } else {
            openPictureSelect();
        }
    }

    @Override
    public void initData() {
        // Scoped to this fragment, so the same HomeViewModel survives as long as the fragment
        // does.
        this.viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void initView(View view) {
        // mBinding is assigned in initViewBinding, so that method must already have run or this
        // line throws.
        mBinding.label3.setOnClickListener(this);
        startAnimScan();
    }

    @Override
    public View initViewBinding(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.mBinding = ProfileBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // A null view is treated as "not the select button" and the click is ignored.
        boolean isSelectButton = false;
        if (view != null) {
            isSelectButton = view.getId() == ResIds.label3;
        }
        if (isSelectButton) {
            onSelectClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = this.mainHandler;
        if (handler != null) {
            // A null token removes every pending callback and message posted to this handler, not
            // only those tagged with one token.
            handler.removeCallbacksAndMessages(null);
        }
        // Later uses must null-check, since the field stays null after destruction.
        this.mainHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public final void openPhotos() {
        // requireActivity throws if the fragment is detached when the permission callback arrives.
        FragmentActivity activity = requireActivity();
        PhotoPicker.INSTANCE.selectPhoto(activity, new PhotoSelectListener() {
            @Override
            public void onCancel() {
                ToastUtils.showToast(FaceScanFragment.this.getActivity(), "获取图片失败");
            }

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first selected item is used, and its crop path rather than the original
                // file path is passed on.
                FaceActivity.launcher.start(FaceScanFragment.this.getActivity(), result.get(0).getCutPath());
            }
        });
    }

    public final void startAnimScan() {
    }

    public static final class Companion {
        public Companion() {
        }

        public final FaceScanFragment newInstance() {
            return new FaceScanFragment();
        }
    }

    public final void openPictureSelect() {
        // Example: if the COMIC counter can still be used and pay is enabled, this is false, so
        // buildRequest receives true and request receives false; if either condition fails, the
        // values flip.
        boolean shouldSkipPermission = !DailyCounter.canUse(DailyCounter.CounterType.COMIC) || !PayManager.isPayEnabled();
        PermissionRequester.request(getActivity(), PermissionHelper.buildRequest(getActivity(), !shouldSkipPermission), shouldSkipPermission, new DialogCallback() {

            @Override
            public void onNeverClick(View view) {
                DialogCallbackDefaults.onNeverClick(this, view);
            }

            @Override
            public void onOkClick(View view) {
            }

            @Override
            public void onPermissionFailure(List<String> list) {
                // The false flag marks an ordinary denial, while the ask-never-again case below
                // reports true.
                PermissionReporter.report(false, list);
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> list) {
                PermissionReporter.report(true, list);
            }

            @Override
            public void onPermissionStatus(List list) {
                DialogCallbackDefaults.onPermissionStatus(this, list);
            }

            @Override
            public void onPermissionSuccess() {
                // Goes through the static helper, which calls openPhotos on the outer fragment.
                FaceScanFragment.openPhotosOf(FaceScanFragment.this);
            }

            @Override
            public void onPolicyClick() {
                DialogCallbackDefaults.onPolicyClick(this);
            }

            @Override
            public void onProtocalClick() {
                DialogCallbackDefaults.onProtocalClick(this);
            }

            @Override
            public void onSuspendWindowStatus(boolean status) {
                DialogCallbackDefaults.onSuspendWindowStatus(this, status);
            }
        });
    }
}
