/*
 * Shows a privacy settings screen with storage, camera and phone-state rows, each showing whether
 * the app currently holds that permission. initBinding inflates the layout and keeps it in
 * viewBiding. onResume then reads that field and sets each row's status from PermissionUtils.
 * Because the check runs on every resume, a permission changed elsewhere, such as in system
 * settings, shows its new state when the user comes back.
 */
package com.velnonex.ding.mine.ui.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import databinding.PrivateSetBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import permission.PermissionUtils;

public final class PrivateSetActivity extends BaseActivity {

    /**
     * Shared launcher; its start method is how other screens open this activity.
     */
    public static final Launcher Companion = new Launcher(null);
    public PrivateSetBinding viewBiding;

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public Launcher() {
        }

        /**
         * A null context is ignored, so no screen opens and nothing throws.
         */
        public final void start(Context context) {
            if (context != null) {
                Intent intent = new Intent(context, PrivateSetActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void initViewModel(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initBinding() {
        PrivateSetBinding inflate = PrivateSetBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.viewBiding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        PrivateSetBinding privateSetBinding = this.viewBiding;
        if (privateSetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            privateSetBinding = null;
        }
        // Each row gets a fresh boolean on every resume; nothing is cached between visits.
        privateSetBinding.storageItem.setStatus(PermissionUtils.hasStoragePermission(this));
        privateSetBinding.cameraItem.setStatus(PermissionUtils.hasCameraPermission(this));
        privateSetBinding.phoneItem.setStatus(PermissionUtils.hasPhoneStatePermission(this));
    }
}
