/*
 * Runs the account settings screen. It shows the avatar, nickname and version, and has rows that
 * open the agreement and privacy pages, the permission screen, login or logout, and account
 * cancellation. Cancellation passes through a confirmation dialog, then
 * SetViewModel.requestCancelAccount. The result comes back through the observer registered in
 * initViewModel, which logs the user out and opens the login screen. initBinding must have filled
 * viewBiding and initViewModel must have filled viewModel before the methods that read them run;
 * otherwise throwUninitializedPropertyAccessException is raised. onResume refreshes the profile
 * fields and the login row's label each time the screen returns.
 */
package com.velnonex.ding.mine.ui.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import login.LoginManager;

import appres.AppStringIds;

import base.BaseActivity;

import com.comm.regular.DialogHelper;
import com.comm.regular.bean.DialogBean;
import com.comm.regular.listener.DialogCallback;
import com.velnonex.ding.mine.ui.login.LoginActivity;
import com.velnonex.ding.mine.ui.web.WebActivity;

import commonres.ColorRes;
import commonres.CommonDrawables;
import commonres.StringRes;

import config.AppConfig;

import databinding.SetBinding;

import dialog.DialogCallbackDefaults;

import image.ImageLoader;

import java.util.List;

import mineres.DrawableIds;
import app.legal.MiscIds;
import mineres.StringIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pay.PayConfig;

import settings.SetViewModel;

import util.ToastUtils;

public final class SetActivity extends BaseActivity {

    /**
     * Shared launcher; start does nothing for a null context.
     */
    public static final Launcher Companion = new Launcher(null);
    public SetBinding viewBiding;
    public SetViewModel viewModel;

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public Launcher() {
        }

        public final void start(Context context) {
            if (context != null) {
                Intent intent = new Intent(context, SetActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * The static handlers take the activity as an explicit parameter because the click lambdas in
     * initView capture it as setActivity; checkNotNullParameter throws at once if it is null.
     */
    public static final void onAgreementClick(SetActivity setActivity, View view) {
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        // The boolean selects the page: false here for the agreement item, true in onPrivacyClick
        // for the privacy item.
        WebActivity.Companion.start(setActivity, false);
    }

    public static final void onPrivacyClick(SetActivity setActivity, View view) {
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        WebActivity.Companion.start(setActivity, true);
    }

    public static final void onPrivateSettingsClick(SetActivity setActivity, View view) {
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        PrivateSetActivity.Companion.start(setActivity);
    }

    /**
     * The same row serves as both logout and go-to-login. When signed in it signs out and shows a
     * toast, and in either case it then opens LoginActivity. onResume labels the row to match the
     * current state.
     */
    public static final void onLogoutClick(SetActivity setActivity, View view) {
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        LoginManager loginManager = LoginManager.INSTANCE;
        if (loginManager.isLoggedIn()) {
            loginManager.logout();
            ToastUtils.show("已退出登录");
        }
        LoginActivity.Companion.start(setActivity);
    }

    /**
     * A signed-out user gets only a toast, so the confirmation dialog, and with it the cancel
     * request, is reached only with a signed-in account.
     */
    public static final void onCancelAccountClick(SetActivity setActivity, View view) {
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        if (!LoginManager.INSTANCE.isLoggedIn()) {
            ToastUtils.show("您未登陆账号");
        } else {
            setActivity.showCancelAccountDialog();
        }
    }

    /**
     * Lets the dialog's anonymous callback reach cancelAccount.
     */
    public static final void confirmCancelAccount(SetActivity setActivity) {
        setActivity.cancelAccount();
    }

    /**
     * Only sends the request. The outcome arrives later through the cancel-result observer set up
     * in initViewModel, and onCancelResult handles logout and navigation.
     */
    public final void cancelAccount() {
        SetViewModel setViewModel = this.viewModel;
        if (setViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setViewModel = null;
        }
        setViewModel.requestCancelAccount();
    }

    /**
     * Builds a text dialog warning that cancellation cannot be undone. The labels sit against
     * their slot names: the cancel slot carries the proceed label and the ok slot the go-back
     * label, and the callback follows the same split.
     */
    public final void showCancelAccountDialog() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.bigBackground = MiscIds.dialogBackground;
        dialogBean.smallBackground = DrawableIds.smallDialogBg;
        dialogBean.titleColor = ColorRes.dialogTitleColor;
        dialogBean.contentColor = ColorRes.dialogTextColor;
        dialogBean.cancelColor = ColorRes.dialogTextColor;
        dialogBean.okColor = ColorRes.dialogOkColor;
        dialogBean.isBlur = false;
        dialogBean.cancelBgColor = DrawableIds.cancelBg;
        dialogBean.cancelNormalColor = ColorRes.dialogTextColor;
        dialogBean.title = "注销帐户";
        // These phrases go to DialogHelper as highLightText, separate from the full content string
        // loaded below.
        dialogBean.highLightText = new String[]{"不可恢复的操作"};
        dialogBean.cancel = "继续注销";
        dialogBean.ok = "返回";
        dialogBean.okBgColor = DrawableIds.okBg;
        dialogBean.content = getResources().getString(StringIds.cancelAccountTip);
        // Only onNeverClick starts the cancellation; onOkClick is empty, so that path sends no
        // request.
        DialogHelper.showTextDialog(this, dialogBean, new DialogCallback() {
            @Override
            public void onNeverClick(View view) {
                SetActivity.confirmCancelAccount(SetActivity.this);
            }

            @Override
            public void onOkClick(View view) {
            }

            // The remaining callbacks keep the listener's default behaviour
            @Override
            public void onPermissionFailure(List list) {
                DialogCallbackDefaults.onPermissionFailure(this, list);
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List list) {
                DialogCallbackDefaults.onPermissionFailureWithAskNeverAgain(this, list);
            }

            @Override
            public void onPermissionStatus(List list) {
                DialogCallbackDefaults.onPermissionStatus(this, list);
            }

            @Override
            public void onPermissionSuccess() {
                DialogCallbackDefaults.onPermissionSuccess(this);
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
            public void onSuspendWindowStatus(boolean enabled) {
                DialogCallbackDefaults.onSuspendWindowStatus(this, enabled);
            }
        });
    }

    @Override
    public void initViewModel(Bundle savedInstanceState) {
        // ViewModelProvider scopes the model to this activity, so after a configuration change the
        // same SetViewModel is returned.
        SetViewModel setViewModel = new ViewModelProvider(this).get(SetViewModel.class);
        Intrinsics.checkNotNullExpressionValue(setViewModel, "ViewModelProvider(this)[SetViewModel::class.java]");
        this.viewModel = setViewModel;
        if (setViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setViewModel = null;
        }
        SetActivity setActivity = this;
        // Each cancel result is routed to onCancelResult. The observer is registered with this
        // activity as its lifecycle owner.
        setViewModel.getCancelResult().observe(this, result -> onCancelResult(setActivity, result));
    }

    /**
     * The Long value is never read, so any emission counts as success. The isFinishing and
     * isDestroyed guard skips the toast, logout and navigation if the screen is already closing
     * when the result arrives.
     */
    public static final void onCancelResult(SetActivity setActivity, Long result) {
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        if (!setActivity.isFinishing() && !setActivity.isDestroyed()) {
            ToastUtils.show("账号注销成功");
            LoginManager.INSTANCE.logout();
            LoginActivity.Companion.start(setActivity);
        }
    }

    @Override
    public void initView() {
        SetActivity setActivity = this;
        SetBinding setBinding = this.viewBiding;
        if (setBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            setBinding = null;
        }
        // The version label is the app name followed by a string resource, joined with no
        // separator.
        setBinding.versionText.setText(AppConfig.appName() + getString(AppStringIds.versionLabel));
        setBinding.userAgreementItem.setOnClickListener(view -> onAgreementClick(setActivity, view));
        setBinding.privacyItem.setOnClickListener(view -> onPrivacyClick(setActivity, view));
        setBinding.privateSettingsItem.setOnClickListener(view -> onPrivateSettingsClick(setActivity, view));
        setBinding.logoutItem.setOnClickListener(view -> onLogoutClick(setActivity, view));
        setBinding.cancelAccountItem.setOnClickListener(view -> onCancelAccountClick(setActivity, view));
        // With payment disabled the item is GONE, so it also gives up its space.
        if (!PayConfig.INSTANCE.isEnabled()) {
            setBinding.logoutItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void initBinding() {
        SetBinding inflate = SetBinding.inflate(getLayoutInflater());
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
        LoginManager loginManager = LoginManager.INSTANCE;
        // This runs on every resume, so changes made on the login screen show up when the user
        // returns here.
        String avatar = loginManager.getAvatar();
        SetBinding setBinding = this.viewBiding;
        SetBinding loginBinding = null;
        if (setBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            setBinding = null;
        }
        ImageLoader.loadWithPlaceholder(setBinding.avatar, avatar, CommonDrawables.avatarPlaceholder);
        String nickname = loginManager.getNickname();
        // TextUtils.isEmpty is true for both null and an empty string, so both fall back to the
        // default nickname resource.
        if (TextUtils.isEmpty(nickname)) {
            SetBinding nicknameBinding = this.viewBiding;
            if (nicknameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
                nicknameBinding = null;
            }
            nicknameBinding.nicknameText.setText(getString(StringRes.defaultNickname));
        } else {
            SetBinding nicknameBinding = this.viewBiding;
            if (nicknameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
                nicknameBinding = null;
            }
            nicknameBinding.nicknameText.setText(nickname);
        }
        // The row text follows login state: signed in shows the logout label, signed out the
        // go-to-login label, matching what onLogoutClick does for each state.
        if (loginManager.isLoggedIn()) {
            SetBinding current = this.viewBiding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
            } else {
                loginBinding = current;
            }
            loginBinding.logoutItem.setText("退出登录");
            return;
        }
        SetBinding current = this.viewBiding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBiding");
        } else {
            loginBinding = current;
        }
        loginBinding.logoutItem.setText("去登录");
    }
}
