/*
 * Shows three VIP purchase tiers and starts a purchase for the tapped one. initView fills each
 * tier's label, price and unit price from PayConfig, builds the detail text from a string resource
 * plus an optional tips argument, and wires the click handlers. startPurchase records the tier in
 * pendingLevel and opens the login screen when no user is logged in. The observer registered in
 * loadDataAfterView then resumes that purchase once a non-VIP user is logged in. waitingPurchase
 * makes the next onResume refresh PayService once, and initViewBinding must run before initView
 * reads the binding.
 */
package vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.binding.home.StatisticsBinding;

import app.vip.VipUtils;

import resources.StringRes;

import pay.PayConfig;

import login.LoginEvents;

import login.LoginManager;

import pay.PayService;

import route.RouteHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import base.BaseFragment;

import util.NumberFormatter;

public final class VipFragment extends BaseFragment {
    public static final Companion companion = new Companion(null);
    public StatisticsBinding binding;
    /**
     * -1 means no tier is pending; 0 to 2 index the three tiers.
     */
    public int pendingLevel = -1;
    public boolean waitingPurchase;

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * tips is stored under "key_tips" and appended to the detail text in initView.
         */
        public final VipFragment newInstance(final String tips) {
            Intrinsics.checkNotNullParameter(tips, "tips");
            VipFragment fragment = new VipFragment();
            Bundle arguments = new Bundle();
            arguments.putString("key_tips", tips);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    public static final void onFirstLevelClick(final VipFragment vipFragment, final View view) {
        Intrinsics.checkNotNullParameter(vipFragment, "this$0");
        vipFragment.startPurchase(0);
    }

    public static final void onSecondLevelClick(final VipFragment vipFragment, final View view) {
        Intrinsics.checkNotNullParameter(vipFragment, "this$0");
        vipFragment.startPurchase(1);
    }

    public static final void onThirdLevelClick(final VipFragment vipFragment, final View view) {
        Intrinsics.checkNotNullParameter(vipFragment, "this$0");
        vipFragment.startPurchase(2);
    }

    public static final void onDetailClick(final VipFragment vipFragment, final View view) {
        Intrinsics.checkNotNullParameter(vipFragment, "this$0");
        RouteHelper.Launcher.navigate(PayService.INSTANCE, vipFragment.getActivity(), "vipActivity", null, 4, null);
    }

    public final void startPurchase(final int level) {
        // The tier is recorded before the checks below, so a tier chosen while logged out can be
        // resumed by onLoginStateChanged.
        this.pendingLevel = level;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // When the fragment has no activity it returns here, but pendingLevel keeps the new
            // value.
            return;
        }
        if (!LoginManager.INSTANCE.isLoggedIn()) {
            RouteHelper.Launcher.navigate(PayService.INSTANCE, activity, "loginActivity", null, 4, null);
        } else {
            // Set before the purchase call, so the next onResume refreshes PayService.
            this.waitingPurchase = true;
            PayService.INSTANCE.purchase(activity, level);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        StatisticsBinding viewBinding = this.binding;
        String tips = null;
        if (viewBinding == null) {
            // Reached only if initViewBinding has not run; the call throws, so the null assignment
            // after it never takes effect.
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding = null;
        }
        PayConfig config = PayConfig.INSTANCE;

        // Only the initial price is displayed; the discount-price result is not kept, though the
        // call still runs getPrice's loading and scaling.
        float firstPrice = config.getPrice(true, 0);
        config.getPrice(false, 0);
        // The amounts, ids and labels arrays each need at least three entries, or the later tiers
        // throw ArrayIndexOutOfBoundsException.
        int firstAmount = config.getAmounts()[0];
        int firstId = config.getIds()[0];
        // Unit price is price over amount; for example, 30.0 over 3 gives 10.0 before
        // NumberFormatter.round.
        float firstUnit = NumberFormatter.round(firstPrice * 1.0 / firstAmount);
        // A rounded unit price of zero or less is shown as 0.01; the other tiers use 0.02 and
        // 0.03.
        float firstUnitShown = firstUnit <= 0.0F ? 0.01F : firstUnit;
        viewBinding.tvTitleFirst.setText(config.getLabels()[0]);
        viewBinding.tvPriceFirst.setText(NumberFormatter.format(firstPrice));
        viewBinding.tvUnitPriceFirst.setText(String.valueOf(firstUnitShown));

        float secondPrice = config.getPrice(true, 1);
        config.getPrice(false, 1);
        int secondAmount = config.getAmounts()[1];
        int secondId = config.getIds()[1];
        float secondUnit = NumberFormatter.round(secondPrice * 1.0 / secondAmount);
        float secondUnitShown = secondUnit <= 0.0F ? 0.02F : secondUnit;
        viewBinding.tvTitleSecond.setText(config.getLabels()[1]);
        viewBinding.tvPriceSecond.setText(NumberFormatter.format(secondPrice));
        viewBinding.tvUnitPriceSecond.setText(String.valueOf(secondUnitShown));

        float thirdPrice = config.getPrice(true, 2);
        config.getPrice(false, 2);
        int thirdAmount = config.getAmounts()[2];
        int thirdId = config.getIds()[2];
        float thirdUnit = NumberFormatter.round(thirdPrice * 1.0 / thirdAmount);
        float thirdUnitShown = thirdUnit <= 0.0F ? 0.03F : thirdUnit;
        viewBinding.tvTitleThird.setText(config.getLabels()[2]);
        viewBinding.tvPriceThird.setText(NumberFormatter.format(thirdPrice));
        viewBinding.tvUnitPriceThird.setText(String.valueOf(thirdUnitShown));

        viewBinding.tvOpenFirst.setText("开通" + config.getLabels()[0]);
        viewBinding.tvOpenSecond.setText("开通" + config.getLabels()[1]);
        viewBinding.tvOpenThird.setText("开通" + config.getLabels()[2]);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives "", and with no arguments tips stays null; TextUtils.isEmpty
            // treats both as empty, so the default line is used.
            tips = arguments.getString("key_tips", "");
        }
        String detail = getString(StringRes.str_vip_detail);
        Intrinsics.checkNotNullExpressionValue(detail, "getString(com.sample.demo.co\u2026.R.string.str_vip_detail)");
        if (!TextUtils.isEmpty(tips)) {
            viewBinding.tvDetail.setText(detail + "\n" + tips);
        } else {
            viewBinding.tvDetail.setText(detail + "\n开通VIP后，即可使用所有功能");
        }

        VipFragment vipFragment = this;
        // Each listener goes through a static handler that receives this fragment explicitly.
        viewBinding.layoutFirst.setOnClickListener(clicked -> onFirstLevelClick(vipFragment, clicked));
        viewBinding.layoutSecond.setOnClickListener(clicked -> onSecondLevelClick(vipFragment, clicked));
        viewBinding.layoutThird.setOnClickListener(clicked -> onThirdLevelClick(vipFragment, clicked));
        viewBinding.tvDetail.setOnClickListener(clicked -> onDetailClick(vipFragment, clicked));
    }

    @Override
    public View initViewBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        StatisticsBinding inflate = StatisticsBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        // Stored here so initView can read it; the root view is returned to the caller.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            return null;
        }
        return inflate.getRoot();
    }

    @Override
    public void loadDataAfterView() {
        VipFragment vipFragment = this;
        // Each login event goes to onLoginStateChanged, which ignores the Boolean it receives and
        // reads LoginManager again.
        LoginEvents.INSTANCE.observe(this, loggedIn -> onLoginStateChanged(vipFragment, loggedIn));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.waitingPurchase) {
            // The flag is cleared before refreshing, so one purchase leads to only one refresh.
            this.waitingPurchase = false;
            PayService.INSTANCE.refresh();
        }
    }

    public static final void onLoginStateChanged(final VipFragment vipFragment, final Boolean loggedIn) {
        Intrinsics.checkNotNullParameter(vipFragment, "this$0");
        if (!LoginManager.INSTANCE.isLoggedIn() || VipUtils.isVip()) {
            // There is nothing to resume while still logged out or already VIP; pendingLevel is
            // kept in that case.
            return;
        }
        int level = vipFragment.pendingLevel;
        if (level >= 0) {
            vipFragment.startPurchase(level);
            // startPurchase sets pendingLevel to the same level again, so it is reset to -1
            // afterwards; otherwise a later login event would start the same purchase a second
            // time.
            vipFragment.pendingLevel = -1;
        }
    }
}
