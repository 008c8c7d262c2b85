/*
 * Shows a looping demo face-scan screen with a button that leads to photo selection.
 * initViewBinding inflates and stores the binding that every other method reads, so it must run
 * before initView. initView wires the button and starts a loop: scanner sweep, then three result
 * bars with fixed values, then a 6 s delay, then another sweep. The button goes through a
 * permission dialog; only a granted result opens the picker, whose first cropped image path is
 * handed to FaceActivity. onDestroy clears the shared handler to end the loop.
 */
package com.drameria.yee.home.ui.face.comic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import permission.PermissionRequester;

import com.comm.regular.listener.DialogCallback;
import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;

import request.PermissionHelper;

import report.PermissionReporter;

import pay.PayManager;

import app.vip.DailyCounter;

import app.binding.home.FaceComicResultBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import dialog.DialogCallbackDefaults;

import base.BaseFragment;

import picker.PhotoPicker;
import picker.PhotoSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 漫画碎片
 * </pre>
 */
public final class FaceHomeComicFragment extends BaseFragment {
    /**
     * Kotlin-style companion; getInstance returns a new fragment with no arguments.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Lets jumpText start scrolling on the first onResume only.
     */
    private boolean mIsFirst = true;
    private FaceComicResultBinding viewBiding;
    /**
     * Main-thread handler that schedules each next scan; onDestroy empties and nulls it, and the
     * loop checks for null before posting.
     */
    private Handler mHandler = new Handler(android.os.Looper.getMainLooper());

    private void openPhotos() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        PhotoPicker.INSTANCE.selectPhoto(activity, new PhotoSelectListener() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Only the first selected item is used, and get(0) throws if the result list is
                // empty.
                String cutPath = result.get(0).getCutPath();
                // Intrinsics throws a NullPointerException here if the item has no cut path, so
                // FaceActivity is only started with a non-null path.
                Intrinsics.checkNotNullExpressionValue(cutPath, "result[0].cutPath");
                FaceActivity.launcher.start(getActivity(), cutPath);
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(getActivity(), "获取图片失败");
            }
        });
    }

    private void openPictureSelect() {
        // 今日次数可用且为会员
        boolean canUse = DailyCounter.canUse(DailyCounter.CounterType.COMIC) && PayManager.INSTANCE.isVip();

        PermissionRequester.request(getActivity(), PermissionHelper.buildRequest(getActivity(), canUse), !canUse, new DialogCallback() {
            @Override
            public void onNeverClick(View view) {
                DialogCallbackDefaults.onNeverClick(this, view);
            }

            @Override
            public void onOkClick(View view) {
                // Apart from the null check, OK needs no action here; the photo flow starts only
                // from onPermissionSuccess.
                Intrinsics.checkNotNullParameter(view, "view");
            }

            @Override
            public void onPermissionFailure(List<String> list) {
                Intrinsics.checkNotNullParameter(list, "list");
                // Reports denied permissions with false; the never-ask-again path below reports
                // true.
                PermissionReporter.report(false, list);
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> list) {
                Intrinsics.checkNotNullParameter(list, "list");
                PermissionReporter.report(true, list);
            }

            @Override
            public void onPermissionStatus(List list) {
                DialogCallbackDefaults.onPermissionStatus(this, list);
            }

            @Override
            public void onPermissionSuccess() {
                // The only path from the permission dialog to the photo picker.
                openPhotos();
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

    private void startAnimScan() {
        FaceComicResultBinding faceComicResultBinding = viewBiding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs. Calling this before initViewBinding fails here.
        if (faceComicResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            faceComicResultBinding = null;
        }
        // On each sweep end, the result bars animate and the next sweep is queued. This makes the
        // scan and the result display alternate endlessly.
        faceComicResultBinding.scannerBar.startScan(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                startResultViewAnim();
                Handler handler = mHandler;
                if (handler != null) {
                    // Each FaceResultView grows for 2000 ms and then fades from 5500 to 6000 ms,
                    // because its fade is delayed 3500 ms after the growth. The 6000 ms wait
                    // therefore starts the next sweep just as the bars vanish.
                    handler.postDelayed(() -> startAnimScan(), 6000L);
                }
            }
        });
    }

    private void startResultViewAnim() {
        FaceComicResultBinding faceComicResultBinding = viewBiding;
        if (faceComicResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            faceComicResultBinding = null;
        }
        // Fixed display values. Only the first bar is unmirrored; the third passes no score, so
        // its title is drawn alone, vertically centred.
        faceComicResultBinding.resultView1.start(false, "年龄", "21");
        faceComicResultBinding = viewBiding;
        if (faceComicResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            faceComicResultBinding = null;
        }
        faceComicResultBinding.resultView2.start(true, "颜值", "92.8");
        faceComicResultBinding = viewBiding;
        if (faceComicResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            faceComicResultBinding = null;
        }
        faceComicResultBinding.resultView3.start(true, "椭圆形", null);
    }

    @Override
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FaceComicResultBinding faceComicResultBinding = viewBiding;
        if (faceComicResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            faceComicResultBinding = null;
        }
        // Each tap re-reads the daily allowance and VIP status inside openPictureSelect.
        faceComicResultBinding.actionButton.setOnClickListener((view1) -> openPictureSelect());
        // The scan loop starts as soon as the view is set up, independent of any button press.
        startAnimScan();
    }

    @Override
    public View initViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without a parent; the root is returned as the fragment's view.
        FaceComicResultBinding faceComicResultBinding = FaceComicResultBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(faceComicResultBinding, "inflate(inflater)");
        viewBiding = faceComicResultBinding;
        if (faceComicResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            faceComicResultBinding = null;
        }
        ConstraintLayout constraintLayout = faceComicResultBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "viewBiding.root");
        return constraintLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = mHandler;
        if (handler != null) {
            // A null token removes every pending callback, including a queued startAnimScan.
            handler.removeCallbacksAndMessages(null);
        }
        // Nulling the handler also makes any sweep that ends later skip its repost.
        mHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirst) {
            FaceComicResultBinding faceComicResultBinding = viewBiding;
            if (faceComicResultBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
                faceComicResultBinding = null;
            }
            // Runs once per fragment instance because mIsFirst is cleared right after.
            faceComicResultBinding.jumpText.startScroll();
            mIsFirst = false;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final FaceHomeComicFragment getInstance() {
            return new FaceHomeComicFragment();
        }
    }
}
