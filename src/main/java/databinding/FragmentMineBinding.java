package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvolia.mojinclx.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView mineAgreement;
    public final TextView mineSupport;
    public final TextView mineReport;
    public final TextView mineOrder;
    public final TextView minePrivacy;
    public final TextView minePrivateSet;
    public final TextView mineShare;
    public final TextView mineSetting;
    public final LinearLayout mineHeader;
    public final LinearLayout mineVip;
    public final TextView mineVipText;
    public final TextView mineTitle;
    public final TextView mineVipOpen;
    public final TextView mineLogin;
    public final TextView mineSubtitle;

    public FragmentMineBinding(LinearLayout root, TextView mineAgreement, TextView mineSupport, TextView mineReport, TextView mineOrder, TextView minePrivacy,
                               TextView minePrivateSet, TextView mineShare, TextView mineSetting, LinearLayout mineHeader, LinearLayout mineVip, TextView mineVipText,
                               TextView mineTitle, TextView mineVipOpen, TextView mineLogin, TextView mineSubtitle) {
        this.root = root;
        this.mineAgreement = mineAgreement;
        this.mineSupport = mineSupport;
        this.mineReport = mineReport;
        this.mineOrder = mineOrder;
        this.minePrivacy = minePrivacy;
        this.minePrivateSet = minePrivateSet;
        this.mineShare = mineShare;
        this.mineSetting = mineSetting;
        this.mineHeader = mineHeader;
        this.mineVip = mineVip;
        this.mineVipText = mineVipText;
        this.mineTitle = mineTitle;
        this.mineVipOpen = mineVipOpen;
        this.mineLogin = mineLogin;
        this.mineSubtitle = mineSubtitle;
    }

    public static FragmentMineBinding bind(View view) {
        return new FragmentMineBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.mine_agreement),
                ViewBindings.findChildViewById(view, R.id.mine_support),
                ViewBindings.findChildViewById(view, R.id.mine_report),
                ViewBindings.findChildViewById(view, R.id.mine_order),
                ViewBindings.findChildViewById(view, R.id.mine_privacy),
                ViewBindings.findChildViewById(view, R.id.mine_private_set),
                ViewBindings.findChildViewById(view, R.id.mine_share),
                ViewBindings.findChildViewById(view, R.id.mine_setting),
                ViewBindings.findChildViewById(view, R.id.mine_header),
                ViewBindings.findChildViewById(view, R.id.mine_vip),
                ViewBindings.findChildViewById(view, R.id.mine_vip_text),
                ViewBindings.findChildViewById(view, R.id.mine_title),
                ViewBindings.findChildViewById(view, R.id.mine_vip_open),
                ViewBindings.findChildViewById(view, R.id.mine_login),
                ViewBindings.findChildViewById(view, R.id.mine_subtitle));
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
