/*
 * Builds the profile screen. initViewBinding inflates FragmentMineBinding and stores it in
 * binding. initView fills the header and VIP row through refreshUserInfo and wires each row's
 * click to a static handler. loadDataAfterView creates the MineViewModel and subscribes to VIP and
 * login events, each of which repaints the header. Every read of binding goes through a null check
 * that throws, so refreshUserInfo and updateBalanceView must run only after initViewBinding has
 * stored the binding. The header and VIP clicks go through navigateByLogin, which sends logged-out
 * users to login unless forceVip is set.
 */
package mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.velnonex.ding.mine.ui.login.LoginActivity;
import com.velnonex.ding.mine.ui.order.OrderActivity;
import com.velnonex.ding.mine.ui.report.ReportActivity;
import com.velnonex.ding.mine.ui.set.PrivateSetActivity;
import com.velnonex.ding.mine.ui.set.SetActivity;
import com.velnonex.ding.mine.ui.vip.VipActivity;
import com.velnonex.ding.mine.ui.web.WebActivity;

import common.IconRes;
import common.StringRes;

import login.LoginEvents;
import login.LoginManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentMineBinding;

import pay.PayConfig;

import share.ShareDialog;

import base.BaseDialog;
import base.BaseFragment;

import dialog.SupportDialog;

import pay.PayService;

import pay.PayManager;

import app.vip.VipStatusBus;

import app.vip.VipUtils;

/**
 * Instances come from Companion.create. The public binding and viewModel fields stay null until
 * initViewBinding and loadDataAfterView assign them.
 */
public final class MineFragment extends BaseFragment {

    public static final Companion companion = new Companion(null);
    /**
     * Assigned in loadDataAfterView and only read there, right after it is set.
     */
    public MineViewModel viewModel;
    /**
     * Set once in initViewBinding. Any read before that throws
     * UninitializedPropertyAccessException through the Intrinsics checks that guard each access.
     */
    public FragmentMineBinding binding;

    /**
     * Header click. It passes mask 1, so forceVip falls back to false, and a logged-out user
     * reaches LoginActivity instead of the VIP screen.
     */
    public static final void onLoginClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        navigateByLoginDefault(this$0, false, 1, null);
    }

    /**
     * VIP row click. forceVip is true, so the VIP screen opens whether or not the user is logged
     * in.
     */
    public static final void onVipClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.navigateByLogin(true);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached. The
     * getActivity-based handlers below instead pass a possibly null activity straight to their
     * launchers.
     */
    public static final void onOrderClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OrderActivity.Launcher launcher = OrderActivity.Companion;
        FragmentActivity fragmentActivity = this$0.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        launcher.start(fragmentActivity);
    }

    public static final void onShareClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showShareDialog();
    }

    public static final void onReportClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ReportActivity.Companion.start(this$0.getActivity());
    }

    /**
     * The dialog is shown on the child fragment manager, so it belongs to this fragment rather
     * than directly to the activity.
     */
    public static final void showSupportDialog(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseDialog supportDialog = new SupportDialog();
        FragmentManager childFragmentManager = this$0.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        supportDialog.show(childFragmentManager, "tag");
    }

    public static final void onAgreementClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The boolean is false here and true in onPrivacyClick, and it is the only difference
        // between the two launches.
        WebActivity.Companion.start(this$0.getActivity(), false);
    }

    public static final void onPrivacyClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WebActivity.Companion.start(this$0.getActivity(), true);
    }

    public static final void onPrivateSetClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 私密设置
        PrivateSetActivity.Companion.start(this$0.getActivity());
    }

    public static final void onSettingClick(MineFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 设置
        SetActivity.Companion.start(this$0.getActivity());
    }

    /**
     * Both event callbacks ignore the Boolean payload and rebuild the whole header from current
     * login and VIP state, so the payload's value, even null, does not change what is shown.
     */
    public static final void onVipStateChanged(MineFragment this$0, Boolean aBoolean) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refreshUserInfo();
    }

    public static final void onLoginStateChanged(MineFragment this$0, Boolean aBoolean) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refreshUserInfo();
    }

    // Default-argument bridge: bit 0 of the mask means forceVip falls back to false
    public static void navigateByLoginDefault(MineFragment mineFragment, boolean forceVip, int mask, Object marker) {
        // Example: mask 1 with forceVip true still navigates with false, while mask 0 keeps the
        // passed value.
        if ((mask & 1) != 0) {
            forceVip = false;
        }
        mineFragment.navigateByLogin(forceVip);
    }

    /**
     * Logged in or forceVip true opens VipActivity and returns. Otherwise it opens LoginActivity.
     * Example: logged out with forceVip false reaches LoginActivity.
     */
    public final void navigateByLogin(boolean forceVip) {
        if (LoginManager.INSTANCE.isLoggedIn() || forceVip) {
            VipActivity.Launcher launcher = VipActivity.Companion;
            FragmentActivity fragmentActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
            VipActivity.Launcher.start$default(launcher, fragmentActivity, false, 2, null);
            return;
        }
        LoginActivity.Launcher launcher2 = LoginActivity.Companion;
        FragmentActivity fragmentActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity2, "requireActivity()");
        launcher2.start(fragmentActivity2);
    }

    public final void showShareDialog() {
        // Builds the share title and description from string resources, then hands the finished
        // dialog to the payment provider's share call.
        String appName = getString(StringRes.appName);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(com.drameria.yee.common.R.string.app_name)");
        PayConfig payConfig = PayConfig.INSTANCE;
        // imgUrl comes from PayConfig.getSecret and shareUrl from getAppId. A null imgUrl makes
        // sysLogo true, and IconRes.ICON is passed alongside as the drawable.
        String imgUrl = payConfig.getSecret();
        String title = "向你推荐使用\"" + appName + "\"APP";
        String description = getString(StringRes.appNameDescribe);
        Intrinsics.checkNotNullExpressionValue(description, "getString(com.drameria.yee.co\u2026string.app_name_describe)");
        int shareDrawableRes = IconRes.ICON;
        String shareUrl = payConfig.getAppId();
        boolean sysLogo = imgUrl == null;
        ShareDialog shareDialog = new ShareDialog(getActivity(), title, description, imgUrl, shareUrl, shareDrawableRes, sysLogo, null, false, true);
        shareDialog.setCancelable(false);
        FragmentActivity activity = getActivity();
        // With no attached activity the dialog is built but never passed on, so nothing appears.
        if (activity != null) {
            PayService.INSTANCE.getProvider().share(activity, shareDialog, getChildFragmentManager());
        }
    }

    /**
     * Chooses one of three header states. Each branch sets the text and visibility it depends on,
     * because an earlier call may have left another state's settings on the same views.
     */
    public final void refreshUserInfo() {
        String appName = getString(StringRes.appName);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(com.drameria.yee.common.R.string.app_name)");
        FragmentMineBinding fragmentMineBinding = null;
        // With payment off, the header text is fixed and updateBalanceView is skipped. mineVip
        // stays GONE even if PayManager reports VIP enabled.
        if (!PayConfig.INSTANCE.isEnabled()) {
            FragmentMineBinding fragmentMineBinding2 = this.binding;
            // Intrinsics.throwUninitializedPropertyAccessException always throws, so the null
            // assignment after it is never reached. The same pattern guards every binding read in
            // this class.
            if (fragmentMineBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding2 = null;
            }
            fragmentMineBinding2.mineTitle.setText(appName);
            FragmentMineBinding fragmentMineBinding3 = this.binding;
            if (fragmentMineBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding3 = null;
            }
            fragmentMineBinding3.mineSubtitle.setText("欢迎您使用" + appName + "~");
            FragmentMineBinding fragmentMineBinding4 = this.binding;
            if (fragmentMineBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding4 = null;
            }
            fragmentMineBinding4.mineLogin.setVisibility(View.GONE);
            FragmentMineBinding fragmentMineBinding5 = this.binding;
            if (fragmentMineBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                fragmentMineBinding = fragmentMineBinding5;
            }
            // This branch never touches mineOrder, mineVipOpen or mineVipText, so they keep
            // whatever the layout or an earlier refresh left.
            fragmentMineBinding.mineVip.setVisibility(View.GONE);
            return;
        }
        LoginManager loginManager = LoginManager.INSTANCE;
        // Logged in: the nickname replaces the app name, and mineSubtitle and mineLogin are set
        // GONE.
        if (loginManager.isLoggedIn()) {
            FragmentMineBinding fragmentMineBinding6 = this.binding;
            if (fragmentMineBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding6 = null;
            }
            // LoginManager's nickname is written into mineTitle, where the other two states put
            // the app name.
            fragmentMineBinding6.mineTitle.setText(loginManager.getNickname());
            FragmentMineBinding fragmentMineBinding7 = this.binding;
            if (fragmentMineBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding7 = null;
            }
            fragmentMineBinding7.mineSubtitle.setVisibility(View.GONE);
            FragmentMineBinding fragmentMineBinding8 = this.binding;
            if (fragmentMineBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                fragmentMineBinding = fragmentMineBinding8;
            }
            fragmentMineBinding.mineLogin.setVisibility(View.GONE);
            // Passes true so that updateBalanceView can show the expiry text for a current VIP.
            updateBalanceView(true);
            return;
        }
        // Logged out: mineSubtitle and mineLogin are set back to VISIBLE because an earlier
        // logged-in refresh may have hidden them.
        FragmentMineBinding fragmentMineBinding9 = this.binding;
        if (fragmentMineBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding9 = null;
        }
        fragmentMineBinding9.mineTitle.setText(appName);
        FragmentMineBinding fragmentMineBinding10 = this.binding;
        if (fragmentMineBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding10 = null;
        }
        // Prompt shown only while logged out with payment enabled.
        fragmentMineBinding10.mineSubtitle.setText("登录后享受更多功能，您还未登录~");
        FragmentMineBinding fragmentMineBinding11 = this.binding;
        if (fragmentMineBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding11 = null;
        }
        fragmentMineBinding11.mineSubtitle.setVisibility(View.VISIBLE);
        FragmentMineBinding fragmentMineBinding12 = this.binding;
        if (fragmentMineBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            fragmentMineBinding = fragmentMineBinding12;
        }
        fragmentMineBinding.mineLogin.setVisibility(View.VISIBLE);
        // Passes false, so the price text is shown even when VipUtils.isVip is true.
        updateBalanceView(false);
    }

    /**
     * Shows or hides the VIP and order rows from PayManager.isVipEnabled. It then fills
     * mineVipText with either the expiry text or the lowest price.
     */
    public final void updateBalanceView(boolean isLogin) {
        FragmentMineBinding fragmentMineBinding = null;
        // mineVip and mineOrder are always shown or hidden together.
        if (PayManager.INSTANCE.isVipEnabled()) {
            FragmentMineBinding fragmentMineBinding2 = this.binding;
            if (fragmentMineBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding2 = null;
            }
            fragmentMineBinding2.mineVip.setVisibility(View.VISIBLE);
            FragmentMineBinding fragmentMineBinding3 = this.binding;
            if (fragmentMineBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding3 = null;
            }
            fragmentMineBinding3.mineOrder.setVisibility(View.VISIBLE);
        } else {
            FragmentMineBinding fragmentMineBinding4 = this.binding;
            if (fragmentMineBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding4 = null;
            }
            fragmentMineBinding4.mineVip.setVisibility(View.GONE);
            FragmentMineBinding fragmentMineBinding5 = this.binding;
            if (fragmentMineBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding5 = null;
            }
            fragmentMineBinding5.mineOrder.setVisibility(View.GONE);
        }
        // Both conditions must hold. Otherwise the price branch below sets mineVipText and makes
        // mineVipOpen VISIBLE again.
        if (isLogin && VipUtils.isVip()) {
            FragmentMineBinding fragmentMineBinding6 = this.binding;
            if (fragmentMineBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                fragmentMineBinding6 = null;
            }
            // Logged-in VIP users see the expiry text and no open button, and the method returns
            // before any price is read.
            fragmentMineBinding6.mineVipText.setText(VipUtils.getExpireText());
            FragmentMineBinding fragmentMineBinding7 = this.binding;
            if (fragmentMineBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                fragmentMineBinding = fragmentMineBinding7;
            }
            fragmentMineBinding.mineVipOpen.setVisibility(View.GONE);
            return;
        }
        PayConfig payConfig = PayConfig.INSTANCE;
        // Takes the smaller of the two plan prices. Example: getPrice(true, 0) = 30.0 and
        // getPrice(true, 2) = 18.0 give 18.0.
        float minPrice = Math.min(payConfig.getPrice(true, 0), payConfig.getPrice(true, 2));
        // isExpired true selects the old-user prefix, and false selects the new-user prefix.
        StringBuilder prefix = VipUtils.isExpired() ? new StringBuilder().append("老用户仅") : new StringBuilder().append("新用户仅");
        // The float is appended in Java's default format, so 18.0 becomes "新用户仅18.0元" rather than
        // "新用户仅18元".
        String priceText = prefix.append(minPrice).append('元').toString();
        FragmentMineBinding fragmentMineBinding8 = this.binding;
        if (fragmentMineBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding8 = null;
        }
        fragmentMineBinding8.mineVipText.setText(priceText);
        FragmentMineBinding fragmentMineBinding9 = this.binding;
        if (fragmentMineBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            fragmentMineBinding = fragmentMineBinding9;
        }
        fragmentMineBinding.mineVipOpen.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        refreshUserInfo();
        FragmentMineBinding fragmentMineBinding = this.binding;
        if (fragmentMineBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding = null;
        }
        // Each lambda captures this and forwards to the matching static handler. The whole header
        // carries the login click; mineLogin gets no listener of its own.
        fragmentMineBinding.mineHeader.setOnClickListener(view2 -> onLoginClick(this, view2));
        FragmentMineBinding fragmentMineBinding2 = this.binding;
        if (fragmentMineBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding2 = null;
        }
        fragmentMineBinding2.mineVip.setOnClickListener(view2 -> onVipClick(this, view2));
        FragmentMineBinding fragmentMineBinding3 = this.binding;
        if (fragmentMineBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding3 = null;
        }
        fragmentMineBinding3.mineOrder.setOnClickListener(view2 -> onOrderClick(this, view2));
        FragmentMineBinding fragmentMineBinding4 = this.binding;
        if (fragmentMineBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding4 = null;
        }
        fragmentMineBinding4.mineShare.setOnClickListener(view2 -> onShareClick(this, view2));
        FragmentMineBinding fragmentMineBinding5 = this.binding;
        if (fragmentMineBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding5 = null;
        }
        fragmentMineBinding5.mineReport.setOnClickListener(view2 -> onReportClick(this, view2));
        FragmentMineBinding fragmentMineBinding6 = this.binding;
        if (fragmentMineBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding6 = null;
        }
        fragmentMineBinding6.mineSupport.setOnClickListener(view2 -> showSupportDialog(this, view2));
        FragmentMineBinding fragmentMineBinding7 = this.binding;
        if (fragmentMineBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding7 = null;
        }
        fragmentMineBinding7.mineAgreement.setOnClickListener(view2 -> onAgreementClick(this, view2));
        FragmentMineBinding fragmentMineBinding8 = this.binding;
        if (fragmentMineBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding8 = null;
        }
        fragmentMineBinding8.minePrivacy.setOnClickListener(view2 -> onPrivacyClick(this, view2));
        FragmentMineBinding fragmentMineBinding9 = this.binding;
        if (fragmentMineBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding9 = null;
        }
        fragmentMineBinding9.minePrivateSet.setOnClickListener(view2 -> onPrivateSetClick(this, view2));
        FragmentMineBinding fragmentMineBinding10 = this.binding;
        if (fragmentMineBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentMineBinding10 = null;
        }
        fragmentMineBinding10.mineSetting.setOnClickListener(view2 -> onSettingClick(this, view2));
    }

    @Override
    public View initViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentMineBinding inflate = FragmentMineBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflate = null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
        return root;
    }

    @Override
    public void loadDataAfterView() {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // comes back while the fragment's ViewModelStore lives.
        MineViewModel viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this)[MineViewModel::class.java]");
        this.viewModel = viewModel;
        VipStatusBus vipStatusBus = VipStatusBus.INSTANCE;
        // Both observers take the fragment as lifecycle owner and call refreshUserInfo on every
        // event.
        vipStatusBus.observe(this, value -> onVipStateChanged(this, value));
        LoginEvents loginEvents = LoginEvents.INSTANCE;
        loginEvents.observe(this, value -> onLoginStateChanged(this, value));
        MineViewModel mineViewModel = this.viewModel;
        if (mineViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            mineViewModel = null;
        }
        // Called after both observers are registered. It starts the bill fetch for logged-in
        // users.
        mineViewModel.loadData();
    }

    public static final class Companion {
        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns a fresh fragment with no arguments. Its fields are filled later by the lifecycle
         * methods.
         */
        public final MineFragment create() {
            return new MineFragment();
        }
    }
}
