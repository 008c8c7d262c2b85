/*
 * Runs the membership purchase screen: three price plans read from PayConfig, a 48-hour offer
 * countdown and, for current or lapsed members, a card with name, avatar, status and last payment
 * date. Tapping a plan stores its index in selectedPosition. Pay sends that index to
 * VipViewModel.purchase when signed in; otherwise it sets pendingPurchase and opens LoginActivity,
 * and a later LoginEvents emission retries the purchase. ExpiryTimer feeds updateCountdownText,
 * and stopCountdown cancels the timer from refreshVipInfo, finish and onDestroy. Every method that
 * touches views reads viewBinding, so initBinding must have run first.
 */
package com.velnonex.ding.mine.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import login.LoginEvents;
import login.LoginManager;

import base.BaseActivity;

import com.velnonex.ding.mine.ui.login.LoginActivity;
import com.velnonex.ding.mine.ui.order.OrderActivity;

import databinding.VipBinding;

import image.ImageLoader;

import mine.MineViewModel;

import mineres.DrawableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import pay.PayConfig;

import prefs.Prefs;

import time.Clock;

import util.DateUtils;
import util.NumberFormatter;
import util.ScreenUtil;

import app.vip.VipStatusBus;
import app.vip.VipUtils;

import vipmodel.VipViewModel;

public final class VipActivity extends BaseActivity {

    public static final Launcher Companion = new Launcher(null);
    /**
     * The running ExpiryTimer, or null when none runs. stopCountdown cancels and clears it, and
     * startCountdown assigns a new one.
     */
    public CountDownTimer countDownTimer;
    public VipBinding viewBinding;
    public MineViewModel mineModel;
    /**
     * Set when a purchase is asked for while signed out; onLoginChanged clears it and retries when
     * a login event arrives.
     */
    public boolean pendingPurchase;
    /**
     * Index 0 to 2 of the chosen plan, passed unchanged to VipViewModel.purchase; initView starts
     * it at 0.
     */
    public int selectedPosition;
    public VipViewModel vipModel;

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public Launcher() {
        }

        // Falls back to autoPurchase = false when bit 2 of the mask is set
        public static void start$default(Launcher launcher, Context context, boolean autoPurchase, int mask, Object marker) {
            if ((mask & 2) != 0) {
                autoPurchase = false;
            }
            launcher.start(context, autoPurchase);
        }

        /**
         * The flag travels as the key_auto extra. initData reads it and, when true, starts a
         * purchase as soon as the screen is set up.
         */
        public final void start(Context context, boolean autoPurchase) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, VipActivity.class);
            intent.putExtra("key_auto", autoPurchase);
            context.startActivity(intent);
        }
    }

    /**
     * Each plan card maps to a fixed index 0, 1 or 2. Mask 4 makes selectPrice$default pass tap =
     * true, whatever false is given.
     */
    public static final void onPrice1Click(VipActivity vipActivity, View view) {
        Intrinsics.checkNotNullParameter(vipActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        selectPrice$default(vipActivity, view, 0, false, 4, null);
    }

    public static final void onPrice2Click(VipActivity vipActivity, View view) {
        Intrinsics.checkNotNullParameter(vipActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        selectPrice$default(vipActivity, view, 1, false, 4, null);
    }

    public static final void onPrice3Click(VipActivity vipActivity, View view) {
        Intrinsics.checkNotNullParameter(vipActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        selectPrice$default(vipActivity, view, 2, false, 4, null);
    }

    /**
     * Pay goes through purchaseVip, so the login detour applies here too.
     */
    public static final void onPayClick(VipActivity vipActivity, View view) {
        Intrinsics.checkNotNullParameter(vipActivity, "this$0");
        vipActivity.purchaseVip();
    }

    public static final void onOrderClick(VipActivity vipActivity, View view) {
        Intrinsics.checkNotNullParameter(vipActivity, "this$0");
        OrderActivity.Companion.start(vipActivity);
    }

    /**
     * The emitted Boolean is ignored: any login event triggers a retry, but only if a purchase was
     * deferred and the user is still not a member. The flag is cleared before the retry, so a
     * retry that again finds no login sets it again and reopens login rather than looping here.
     */
    public static final void onLoginChanged(VipActivity vipActivity, Boolean loggedIn) {
        Intrinsics.checkNotNullParameter(vipActivity, "this$0");
        if (!VipUtils.isVip() && vipActivity.pendingPurchase) {
            vipActivity.pendingPurchase = false;
            vipActivity.purchaseVip();
        }
    }

    /**
     * When signed in, the current selectedPosition goes to the view model and the method returns.
     * Otherwise the request is remembered in pendingPurchase and the login screen opens. Nothing
     * is bought until a LoginEvents emission leads back here.
     */
    public final void purchaseVip() {
        if (LoginManager.INSTANCE.isLoggedIn()) {
            VipViewModel vipViewModel = this.vipModel;
            if (vipViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vipModel");
                vipViewModel = null;
            }
            vipViewModel.purchase(this.selectedPosition);
            return;
        }
        this.pendingPurchase = true;
        LoginActivity.Companion.start(this);
    }

    // Falls back to tap = true when bit 4 of the mask is set
    public static void selectPrice$default(VipActivity vipActivity, View view, int position, boolean tap, int mask, Object marker) {
        if ((mask & 4) != 0) {
            tap = true;
        }
        vipActivity.selectPrice(view, position, tap);
    }

    /**
     * Each of the three cards is handled on its own. The card matching position gets full alpha on
     * its tag and the selected background; the others get 0.54 alpha and the normal background.
     * For example, position 1 highlights card 2 and dims cards 1 and 3. A position outside 0 to 2
     * dims all three but is still stored.
     */
    public final void selectPrice(View view, int position, boolean tap) {
        this.selectedPosition = position;
        VipBinding vipBinding = null;
        if (position == 0) {
            VipBinding tagBinding = this.viewBinding;
            if (tagBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                tagBinding = null;
            }
            tagBinding.priceTag1.setAlpha(1.0f);
            VipBinding layoutBinding = this.viewBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                layoutBinding = null;
            }
            layoutBinding.layVipPrice1.setBackgroundResource(DrawableIds.selectedPriceBg);
        } else {
            VipBinding tagBinding = this.viewBinding;
            if (tagBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                tagBinding = null;
            }
            tagBinding.priceTag1.setAlpha(0.54f);
            VipBinding layoutBinding = this.viewBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                layoutBinding = null;
            }
            layoutBinding.layVipPrice1.setBackgroundResource(DrawableIds.normalPriceBg);
        }
        if (position == 1) {
            VipBinding tagBinding = this.viewBinding;
            if (tagBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                tagBinding = null;
            }
            tagBinding.priceTag2.setAlpha(1.0f);
            VipBinding layoutBinding = this.viewBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                layoutBinding = null;
            }
            layoutBinding.layVipPrice2.setBackgroundResource(DrawableIds.selectedPriceBg);
        } else {
            VipBinding tagBinding = this.viewBinding;
            if (tagBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                tagBinding = null;
            }
            tagBinding.priceTag2.setAlpha(0.54f);
            VipBinding layoutBinding = this.viewBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                layoutBinding = null;
            }
            layoutBinding.layVipPrice2.setBackgroundResource(DrawableIds.normalPriceBg);
        }
        if (position == 2) {
            VipBinding tagBinding = this.viewBinding;
            if (tagBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                tagBinding = null;
            }
            tagBinding.priceTag3.setAlpha(1.0f);
            VipBinding layoutBinding = this.viewBinding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            } else {
                vipBinding = layoutBinding;
            }
            vipBinding.layVipPrice3.setBackgroundResource(DrawableIds.selectedPriceBg);
            return;
        }
        VipBinding tagBinding = this.viewBinding;
        if (tagBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            tagBinding = null;
        }
        tagBinding.priceTag3.setAlpha(0.54f);
        VipBinding layoutBinding = this.viewBinding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            vipBinding = layoutBinding;
        }
        vipBinding.layVipPrice3.setBackgroundResource(DrawableIds.normalPriceBg);
    }

    /**
     * Does nothing for users who are neither members nor expired, so the plan list and countdown
     * stay as initView left them. Only an active membership stops the countdown, and because
     * keepBanner is false the banner is hidden; an expired member's countdown keeps running.
     */
    public final void refreshVipInfo() {
        boolean isVipExpired = VipUtils.isExpired();
        if (VipUtils.isVip() || isVipExpired) {
            if (VipUtils.isVip()) {
                stopCountdown(false);
            }
            LoginManager loginManager = LoginManager.INSTANCE;
            String nickname = loginManager.getNickname();
            int length = nickname.length();
            VipBinding vipBinding = null;
            // Names shorter than five characters get the holder prefix and longer ones are shown
            // alone: "Anna" (4) is prefixed, "Alexander" (9) is not.
            if (length < 5) {
                VipBinding nameBinding = this.viewBinding;
                if (nameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    nameBinding = null;
                }
                nameBinding.holderName.setText("持卡人：" + nickname);
            } else {
                VipBinding nameBinding = this.viewBinding;
                if (nameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    nameBinding = null;
                }
                nameBinding.holderName.setText(nickname);
            }
            String avatar = loginManager.getAvatar();
            VipBinding avatarBinding = this.viewBinding;
            if (avatarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                avatarBinding = null;
            }
            ImageLoader.loadAvatar(avatarBinding.avatar, avatar);
            String vipExpireText = VipUtils.getExpireText();
            // The expired state takes priority on the status line; only an active membership shows
            // the expiry text from VipUtils.
            if (isVipExpired) {
                VipBinding statusBinding = this.viewBinding;
                if (statusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    statusBinding = null;
                }
                statusBinding.vipStatus.setText("VIP：已到期");
            } else {
                VipBinding statusBinding = this.viewBinding;
                if (statusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    statusBinding = null;
                }
                statusBinding.vipStatus.setText("VIP：" + vipExpireText);
            }
            // The payment line shows the membership start time formatted by DateUtils, with
            // leading spaces; initView makes tapping it open OrderActivity.
            String formatDate = DateUtils.formatDate(VipUtils.getStartTime());
            VipBinding payBinding = this.viewBinding;
            if (payBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                payBinding = null;
            }
            payBinding.payInfo.setText("         " + formatDate + " 支付 >  ");
            VipBinding renewBinding = this.viewBinding;
            if (renewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            } else {
                vipBinding = renewBinding;
            }
            vipBinding.renewButton.setText("立即续费");
        }
    }

    public static final void onCountdownTick(VipActivity vipActivity, long millis) {
        vipActivity.updateCountdownText(millis);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Hours are not padded; minutes and
     * seconds are padded to two digits. Example: 3,725,500 ms gives 3725 s, 1 h, (3725 - 3600) /
     * 60 = 2 min and 3725 % 60 = 5 s, so the text reads 1:02:05. The full 172,800,000 ms window
     * shows 48:00:00.
     */
    public final void updateCountdownText(long millis) {
        long msPerSecond = 1000;
        long totalSeconds = millis / msPerSecond;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds - (3600 * hours)) / 60;
        long seconds = totalSeconds % 60;
        long tenths = (millis % msPerSecond) / 100;
        StringBuilder sb = new StringBuilder();
        sb.append(hours);
        sb.append(':');
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);
        sb.append(':');
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);
        VipBinding vipBinding = this.viewBinding;
        if (vipBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            vipBinding = null;
        }
        vipBinding.countdownText.setText("热销 " + sb);
    }

    /**
     * Works out the time left in the offer window from the start mark stored in Prefs under
     * sp_key_time_limit, and runs an ExpiryTimer for that time.
     */
    public final void startCountdown() {
        // The start mark is stored in wall-clock milliseconds, so that it outlives a reboot. 0 means
        // no mark has been stored yet: the window starts now.
        long startTime = Prefs.getLong("sp_key_time_limit", 0L);
        long now = Clock.INSTANCE.currentTimeMillis();
        if (startTime == 0) {
            Prefs.putLong("sp_key_time_limit", now);
            startTime = now;
        }
        // Example: a mark set 10 hours ago gives elapsed = 36,000,000 ms and a countdown of
        // 136,800,000 ms (38 hours). If the clock reads earlier than the mark, elapsed is negative
        // and the countdown is longer than 48 hours.
        long elapsed = now - startTime;
        Ref.LongRef longRef = new Ref.LongRef();
        // The offer window is 48 hours; restart it once it has run out
        long limit = 172800000;
        longRef.element = limit - elapsed;
        // The stored mark is not rewritten here, so once the window has passed, each later start
        // again gets a full 48 hours from now.
        if (limit - elapsed <= 0) {
            longRef.element = limit;
        }
        // The LongRef carries the remaining time into ExpiryTimer's constructor.
        this.countDownTimer = new ExpiryTimer(longRef, this);
        this.countDownTimer.start();
    }

    // Falls back to keepBanner = true when bit 1 of the mask is set
    public static void stopCountdown$default(VipActivity vipActivity, boolean keepBanner, int mask, Object marker) {
        if ((mask & 1) != 0) {
            keepBanner = true;
        }
        vipActivity.stopCountdown(keepBanner);
    }

    /**
     * With keepBanner false, the banner is set to View.INVISIBLE, which keeps its layout space.
     * With keepBanner true, the text is left as it is. The timer is cancelled and cleared in both
     * cases.
     */
    public final void stopCountdown(boolean keepBanner) {
        if (!keepBanner) {
            VipBinding vipBinding = this.viewBinding;
            if (vipBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                vipBinding = null;
            }
            vipBinding.countdownText.setVisibility(View.INVISIBLE);
        }
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.countDownTimer = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Mask 1 forces keepBanner = true, so only the timer stops. onDestroy repeats this, which
        // is harmless because the field is null by then.
        stopCountdown$default(this, false, 1, null);
    }

    /**
     * VipViewModel is attached to this activity before anything else uses it, and MineViewModel is
     * kept for the reload in onResume. The VipStatusBus observer is registered with this activity
     * as owner and redraws the member card for each value it delivers, without reading the value.
     */
    @Override
    public void initViewModel(Bundle savedInstanceState) {
        VipActivity vipActivity = this;
        VipViewModel vipViewModel = new ViewModelProvider(vipActivity).get(VipViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vipViewModel, "ViewModelProvider(this)[VipViewModel::class.java]");
        this.vipModel = vipViewModel;
        if (vipViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vipModel");
            vipViewModel = null;
        }
        vipViewModel.attach(this);
        MineViewModel mineProvided = new ViewModelProvider(vipActivity).get(MineViewModel.class);
        Intrinsics.checkNotNullExpressionValue(mineProvided, "ViewModelProvider(this)[MineViewModel::class.java]");
        this.mineModel = mineProvided;
        VipStatusBus.INSTANCE.observe(this, changed -> onVipStatusChanged(vipActivity, changed));
    }

    public static final void onVipStatusChanged(VipActivity vipActivity, Boolean changed) {
        Intrinsics.checkNotNullParameter(vipActivity, "this$0");
        vipActivity.refreshVipInfo();
    }

    /**
     * Fills the three plan cards from PayConfig indices 0 to 2, so its price, amount and label
     * arrays need at least three entries. It then selects plan 0, sets vertical margins by screen
     * height, wires the click handlers and starts the countdown.
     */
    @Override
    public void initView() {
        float dailyPrice3;
        VipActivity vipActivity = this;
        VipBinding vipBinding = this.viewBinding;
        if (vipBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            vipBinding = null;
        }
        float salePrice1 = PayConfig.INSTANCE.getPrice(true, 0);
        float listPrice1 = PayConfig.INSTANCE.getPrice(false, 0);
        int amount1 = PayConfig.INSTANCE.getAmounts()[0];
        vipBinding.label1.setText(PayConfig.INSTANCE.getLabels()[0]);
        // The daily price is the sale price divided by the plan's amount, rounded by
        // NumberFormatter.round, with a floor of 0.01 so no card shows zero or less. Example: a
        // sale price of 0 gives 0.0, which is replaced by 0.01.
        float dailyPrice1 = NumberFormatter.round(salePrice1 * 1.0d / amount1);
        if (dailyPrice1 <= 0.0f) {
            dailyPrice1 = 0.01f;
        }
        vipBinding.perDayPrice1.setText(String.valueOf(dailyPrice1));
        vipBinding.originalPrice1.setText(NumberFormatter.format(listPrice1));
        // Strike through the original price
        vipBinding.originalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The total shows the sale price after a yuan sign, while the struck-through original
        // shows the list price.
        vipBinding.totalPrice1.setText("¥" + NumberFormatter.format(salePrice1));
        float salePrice2 = PayConfig.INSTANCE.getPrice(true, 1);
        float listPrice2 = PayConfig.INSTANCE.getPrice(false, 1);
        int amount2 = PayConfig.INSTANCE.getAmounts()[1];
        vipBinding.label2.setText(PayConfig.INSTANCE.getLabels()[1]);
        float dailyPrice2 = NumberFormatter.round(salePrice2 * 1.0d / amount2);
        if (dailyPrice2 <= 0.0f) {
            dailyPrice2 = 0.01f;
        }
        vipBinding.perDayPrice2.setText(String.valueOf(dailyPrice2));
        vipBinding.originalPrice2.setText(NumberFormatter.format(listPrice2));
        vipBinding.originalPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        vipBinding.totalPrice2.setText("¥" + NumberFormatter.format(salePrice2));
        float salePrice3 = PayConfig.INSTANCE.getPrice(true, 2);
        float listPrice3 = PayConfig.INSTANCE.getPrice(false, 2);
        int amount3 = PayConfig.INSTANCE.getAmounts()[2];
        vipBinding.label3.setText(PayConfig.INSTANCE.getLabels()[2]);
        float rawDailyPrice3 = NumberFormatter.round(salePrice3 * 1.0d / amount3);
        if (rawDailyPrice3 <= 0.0f) {
            dailyPrice3 = 0.01f;
        } else {
            dailyPrice3 = rawDailyPrice3;
        }
        vipBinding.perDayPrice3.setText(String.valueOf(dailyPrice3));
        vipBinding.originalPrice3.setText(NumberFormatter.format(listPrice3));
        vipBinding.originalPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        vipBinding.totalPrice3.setText("¥" + NumberFormatter.format(salePrice3));
        LinearLayout linearLayout = vipBinding.layVipPrice1;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layVipPrice1");
        // The first selection is applied directly with tap = false, unlike card taps, which go
        // through selectPrice$default.
        selectPrice(linearLayout, 0, false);
        int screenHeight = ScreenUtil.getScreenHeight();
        // A screen height under 1800 gets 10 dp top and 20 dp bottom margins on the price
        // container, 1800 to 1999 gets 20 and 40 dp, and taller screens keep the layout's own
        // margins. Margins change only when the container's params are
        // ConstraintLayout.LayoutParams.
        if (screenHeight < 1800) {
            ViewGroup.LayoutParams layoutParams = vipBinding.priceContainer.getLayoutParams();
            ConstraintLayout.LayoutParams constraintParams = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
            if (constraintParams != null) {
                constraintParams.topMargin = ScreenUtil.dpToPx(10.0f);
                constraintParams.bottomMargin = ScreenUtil.dpToPx(20.0f);
            }
        } else if (screenHeight < 2000) {
            ViewGroup.LayoutParams layoutParams = vipBinding.priceContainer.getLayoutParams();
            ConstraintLayout.LayoutParams constraintParams = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
            if (constraintParams != null) {
                constraintParams.topMargin = ScreenUtil.dpToPx(20.0f);
                constraintParams.bottomMargin = ScreenUtil.dpToPx(40.0f);
            }
        }
        vipBinding.layVipPrice1.setOnClickListener(view -> onPrice1Click(vipActivity, view));
        vipBinding.layVipPrice2.setOnClickListener(view -> onPrice2Click(vipActivity, view));
        vipBinding.layVipPrice3.setOnClickListener(view -> onPrice3Click(vipActivity, view));
        vipBinding.payButton.setOnClickListener(view -> onPayClick(vipActivity, view));
        vipBinding.payInfo.setOnClickListener(view -> onOrderClick(vipActivity, view));
        // The countdown starts for everyone; a later refreshVipInfo for an active member stops it
        // and hides the banner.
        startCountdown();
    }

    @Override
    public void initBinding() {
        VipBinding inflate = VipBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.viewBinding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mask 1 leaves the banner text as it is; only the timer is cancelled, so no further tick
        // updates the views.
        stopCountdown$default(this, false, 1, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed-in users get a fresh MineViewModel load on each resume; signed-out users skip it.
        if (LoginManager.INSTANCE.isLoggedIn()) {
            MineViewModel mineViewModel = this.mineModel;
            if (mineViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mineModel");
                mineViewModel = null;
            }
            mineViewModel.loadData();
        }
    }

    @Override
    public void initData() {
        VipActivity vipActivity = this;
        // Login events are observed from here on with this activity as owner; onLoginChanged uses
        // them to finish a deferred purchase.
        LoginEvents.INSTANCE.observe(this, loggedIn -> onLoginChanged(vipActivity, loggedIn));
        // The auto flag is false when the extra is absent. When it is set, purchaseVip runs at
        // once, which for a signed-out user first routes through login.
        if (getIntent().getBooleanExtra("key_auto", false)) {
            purchaseVip();
        }
    }
}
