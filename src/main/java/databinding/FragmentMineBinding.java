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
 * Binding of fragment_mine. The one-letter field names are the ones MineFragment uses: l header,
 * o title, r subtitle, q go-login label, m VIP entry, n VIP text, p VIP open label, f orders,
 * i share, e report, d support, c agreement, g privacy, h private settings, j settings.
 */
public final class FragmentMineBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView c;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final LinearLayout l;
    public final LinearLayout m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;

    public FragmentMineBinding(LinearLayout root, TextView c, TextView d, TextView e, TextView f, TextView g,
                               TextView h, TextView i, TextView j, LinearLayout l, LinearLayout m, TextView n,
                               TextView o, TextView p, TextView q, TextView r) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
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
