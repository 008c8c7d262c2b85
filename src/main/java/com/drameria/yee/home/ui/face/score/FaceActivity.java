/*
 * Shows a photo whose path arrives in the launching Intent, runs asynchronous face detection on it
 * and displays the score, while hiding the score and sharing from users who are not logged in or
 * not VIP where configuration requires it. The Intent extra and view model are read in initParams,
 * the binding is built in inflateLayout, and initViews then loads the photo and starts detection.
 * The detection callback renders the result, may publish a pending upload, saves the result and
 * counts one daily use. The recharge view's lock is the shared state: updateVipLock sets it and
 * uploadFace refuses to publish while it is set.
 */
package com.drameria.yee.home.ui.face.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.binding.home.FaceScoreBinding;
import app.circle.CircleTabFragment;
import viewmodel.FaceViewModel;
import app.face.baidu.FaceDetector;
import face.report.format.FaceAttributes;
import login.LoginManager;
import publish.PublishCallback;
import res.Icons;
import res.ResIds;
import res.Strings;
import app.vip.DailyCounter;
import app.vip.VipStatusBus;
import app.vip.VipUtils;

import com.base.framework.ui.head.NormalHeadView;
import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

import config.FaceConfig;
import pay.PayConfig;
import pay.PayService;
import pay.Publisher;

import util.NetworkUtils;
import util.ToastUtils;

import base.BaseActivity;

/**
 * 颜值测评
 */
public final class FaceActivity extends BaseActivity {

    /**
     * Shared launcher; start puts the path under "key_image", which initParams reads back, so both
     * places must keep the same key.
     */
    public static final Launcher launcher = new Launcher();

    public FaceScoreBinding mBinding;
    public FaceViewModel mViewModel;

    @Nullable
    public String imagePath;

    /**
     * Used by the detection callback, because the result can arrive after the screen has started
     * finishing or been destroyed.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void initParams(@Nullable final Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(FaceViewModel.class);

        final Intent intent = getIntent();
        // A missing Intent or extra leaves imagePath null, and showImage then loads nothing and
        // starts no detection.
        this.imagePath = intent != null ? intent.getStringExtra("key_image") : null;
    }

    @Override
    public void inflateLayout() {
        mBinding = FaceScoreBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    public void initViews() {
        // Needs mBinding from inflateLayout and imagePath from initParams, or these calls fail or
        // show nothing.
        mBinding.faceScanView.setActivity(this);
        setupHeadView();
        showImage(imagePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!VipUtils.isVip()) {
            PayService.INSTANCE.getPublisher().refresh();
        }
    }

    @Override
    public void registerVipListener() {
        super.registerVipListener();

        // The emitted value is ignored and status is read again; this observer only unlocks, it
        // never locks.
        VipStatusBus.INSTANCE.observe(this, isVip -> {
            if (LoginManager.INSTANCE.isLoggedIn() && VipUtils.isVip()) {
                updateVipLock(false);
            }
        });
    }

    public void updateVipLock(final boolean lock) {
        if (lock) {
            mBinding.faceScanView.setScoreVisible(false);
            mBinding.rechargeView.show(getSupportFragmentManager(), "开通VIP后，即可查看分数和测脸详情");
        } else {
            mBinding.faceScanView.setScoreVisible(true);
            mBinding.rechargeView.dismiss();
        }
    }

    /**
     * Returns true and locks the screen as a side effect. When configuration does not require VIP,
     * it returns false without touching the lock, even for users who are logged out.
     */
    public boolean needsVip() {
        if (FaceConfig.INSTANCE.isVipRequired()) {
            // 检查登录
            if (!LoginManager.INSTANCE.isLoggedIn()) {
                updateVipLock(true);
                return true;
            }
            // 检查VIP
            if (!VipUtils.isVip()) {
                updateVipLock(true);
                return true;
            }
        }

        return false;
    }

    public void setupHeadView() {
        // Without payments enabled, no share action is added to the header.
        if (!PayConfig.INSTANCE.isEnabled()) {
            return;
        }

        final NormalHeadView headView = findViewById(ResIds.VIEW_HEAD);
        headView.setRightAction(Icons.SHARE, "分享保存", this::onShareClick);
    }

    private void onShareClick(final View view) {
        uploadFace(false);
    }

    public void uploadFace(final boolean removeUpload) {
        // Relies on the lock set by updateVipLock, so sharing stays blocked until the VIP observer
        // unlocks.
        if (mBinding.rechargeView.isLocked()) {
            ToastUtils.show(getString(Strings.VIP_ONLY));
            return;
        }

        final Publisher publisher = PayService.INSTANCE.getPublisher();

        final View content = mBinding.faceScanView.getScanResultContent();

        // The publisher receives the scan result content, while onStart hands the photo view to
        // the view model's share.
        final PublishCallback callback = new PublishCallback() {
            @Override
            public void onStart() {
                ToastUtils.show("发布中...");

                final View view = mBinding.faceScanView.getPhotoView();
                mViewModel.share(view);
            }
        };

        // removeUpload is false from the share button and true for the automatic upload after
        // detection.
        publisher.publish(this, content, CircleTabFragment.Companion.getCircleId(), removeUpload, callback, getSupportFragmentManager());
    }

    public void showImage(@Nullable final String imagePath) {
        if (imagePath != null) {
            mBinding.faceScanView.loadPhoto(imagePath);
            detectFace(imagePath);
            // Detection is asynchronous, so scanning stops here right after the request starts,
            // not when the result comes back.
            stopScanning();
        }
    }

    public void detectFace(@NonNull final String imagePath) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(Strings.NO_NETWORK));
            return;
        }

        // Hitting the daily limit closes the screen. The counter is only raised after a successful
        // detection, so failures do not use up a try.
        if (DailyCounter.exceedsLimit(DailyCounter.CounterType.FACE)) {
            ToastUtils.show("您今日次数已经使用完，请明日再使用~");
            finish();
            return;
        }

        FaceDetector.detectFaceAsync(imagePath, info -> {
            if (info != null && isAlive()) {
                showResult(info);

                // 查看是否需要直接上传
                if (!needsVip() && mViewModel.hasPendingUpload()) {
                    uploadFace(true);
                    mViewModel.clearPendingUpload();
                }

                mViewModel.saveResult(info, FaceAttributes.getBeautyText(info));

                DailyCounter.increment(DailyCounter.CounterType.FACE);
            } else {
                ToastUtils.show("检测失败");
                // A null result is still passed on, so the scan view can leave its scanning state.
                showResult(null);
            }
        });
    }

    public void showResult(final BaiduInfo info) {
        mBinding.faceScanView.onScanComplete(info);
    }

    public void stopScanning() {
        mBinding.faceScanView.stopScan();
    }

    public static final class Launcher {

        public void start(@Nullable final Context context, @NonNull final String imagePath) {
            // A null context is ignored without any message.
            if (context != null) {
                final Intent intent = new Intent(context, FaceActivity.class);
                intent.putExtra("key_image", imagePath);

                context.startActivity(intent);
            }
        }
    }
}
