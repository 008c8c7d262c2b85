/*
 * Hosts the VIP purchase screen inside its recharge container and lets callers show or hide it.
 * show swaps a new VipFragment into the container and makes the view visible, and dismiss only
 * hides the view, leaving the fragment in place. isLocked treats visibility as the locked state.
 */
package com.drameria.yee.home.ui.recharge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import com.base.framework.base.BaseView;

import vip.VipFragment;

import res.ResIds;
import res.LayoutIds;

public final class RechargeView extends BaseView {
    public RechargeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.viewRecharge;
    }

    public final boolean isLocked() {
        // Only VISIBLE counts as locked, so both INVISIBLE and GONE report false.
        return getVisibility() == VISIBLE;
    }

    public final void dismiss() {
        setVisibility(GONE);
    }

    /**
     * With a null fragmentManager nothing happens, and visibility stays as it was. tips is passed
     * unchanged to VipFragment.companion.newInstance.
     */
    public final void show(FragmentManager fragmentManager, String tips) {
        if (fragmentManager != null) {
            VipFragment vipFragment = VipFragment.companion.newInstance(tips);
            // replace removes whatever fragment the container held, so calling show again leaves a
            // single VipFragment there; commit only schedules the transaction.
            fragmentManager.beginTransaction().replace(ResIds.rechargeContainer, vipFragment).commit();
            setVisibility(VISIBLE);
        }
    }
}
