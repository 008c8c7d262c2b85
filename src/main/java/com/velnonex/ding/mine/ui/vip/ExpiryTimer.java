/*
 * Counts down from the remaining time held in a LongRef, ticking every 100 ms, and hands each tick
 * to VipActivity; onFinish passes 0, so the display ends at 0:00:00.
 */
package com.velnonex.ding.mine.ui.vip;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Ref;

public final class ExpiryTimer extends CountDownTimer {
    public final VipActivity activity;

    public ExpiryTimer(Ref.LongRef longRef, VipActivity vipActivity) {
        super(longRef.element, 100);
        this.activity = vipActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        VipActivity.onCountdownTick(this.activity, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        VipActivity.onCountdownTick(this.activity, 0);
    }
}
