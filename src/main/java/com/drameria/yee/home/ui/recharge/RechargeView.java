package com.drameria.yee.home.ui.recharge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.m_2;

import com.base.framework.base.BaseView;

import vip.VipFragment;

import res.ResIds;
import res.LayoutIds;

/**
 * Hosts the recharge screen, which shows a VipFragment in ResIds.rechargeContainer.
 */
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

    public final boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public final void hide() {
        setVisibility(GONE);
    }

    /**
     * With a null fragmentManager nothing happens, and visibility stays as it was. str is passed
     * unchanged to VipFragment.companion.newInstance.
     */
    public final void showRecharge(m_2 fragmentManager, String str) {
        if (fragmentManager != null) {
            VipFragment vipFragment = VipFragment.companion.newInstance(str);
            fragmentManager.m().q(ResIds.rechargeContainer, vipFragment).i();
            // The view becomes visible only after the fragmentManager call chain returns.
            setVisibility(VISIBLE);
        }
    }
}
