/*
 * Binds the VIP screen's views once. bind or inflate hands a ConstraintLayout root to the
 * constructor, which looks up every field by id and stops at the first missing one, so after
 * construction no field is null. The three tiers are parallel groups whose names end in 1, 2 and
 * 3. Each tier has a layVipPrice row, a priceTag, a label, a totalPrice, an originalPrice and a
 * perDayPrice. Callers keep the binding and read its fields instead of calling findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolia.mojinclx.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.activity_vip, the VIP screen: member card, offer countdown, three price
 * tiers in priceContainer (a child of the ConstraintLayout root) and the pay button.
 */
public final class VipBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    public final TextView holderName;
    public final TextView vipStatus;
    public final TextView payInfo;
    public final TextView countdownText;
    public final LinearLayout priceContainer;
    public final LinearLayout layVipPrice1;
    public final LinearLayout layVipPrice2;
    public final LinearLayout layVipPrice3;
    public final TextView priceTag1;
    public final TextView priceTag2;
    public final TextView priceTag3;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView totalPrice1;
    public final TextView totalPrice2;
    public final TextView totalPrice3;
    public final TextView originalPrice1;
    public final TextView originalPrice2;
    public final TextView originalPrice3;
    public final TextView perDayPrice1;
    public final TextView perDayPrice2;
    public final TextView perDayPrice3;
    public final View payButton;
    public final TextView renewButton;

    /**
     * Every lookup goes through find, so a layout that lacks any of these ids stops construction
     * with a NullPointerException that names the id.
     */
    private VipBinding(ConstraintLayout root) {
        this.root = root;
        avatar = find(root, R.id.avatar);
        holderName = find(root, R.id.holderName);
        vipStatus = find(root, R.id.vipStatus);
        payInfo = find(root, R.id.payInfo);
        countdownText = find(root, R.id.countdownText);
        priceContainer = find(root, R.id.priceContainer);
        layVipPrice1 = find(root, R.id.layVipPrice1);
        layVipPrice2 = find(root, R.id.layVipPrice2);
        layVipPrice3 = find(root, R.id.layVipPrice3);
        priceTag1 = find(root, R.id.priceTag1);
        priceTag2 = find(root, R.id.priceTag2);
        priceTag3 = find(root, R.id.priceTag3);
        label1 = find(root, R.id.label1);
        label2 = find(root, R.id.label2);
        label3 = find(root, R.id.label3);
        totalPrice1 = find(root, R.id.totalPrice1);
        totalPrice2 = find(root, R.id.totalPrice2);
        totalPrice3 = find(root, R.id.totalPrice3);
        originalPrice1 = find(root, R.id.originalPrice1);
        originalPrice2 = find(root, R.id.originalPrice2);
        originalPrice3 = find(root, R.id.originalPrice3);
        perDayPrice1 = find(root, R.id.perDayPrice1);
        perDayPrice2 = find(root, R.id.perDayPrice2);
        perDayPrice3 = find(root, R.id.perDayPrice3);
        payButton = find(root, R.id.payButton);
        renewButton = find(root, R.id.renewButton);
    }

    /**
     * Searches the views below root, not root itself. The generic return is an unchecked cast, so
     * a view of the wrong class shows up as a ClassCastException at the field assignment in the
     * constructor. The resource name in the message, for example one ending in id/payButton, tells
     * which id was missing.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static VipBinding bind(View view) {
        // The cast requires the layout's root to be a ConstraintLayout; any other view throws
        // ClassCastException here.
        return new VipBinding((ConstraintLayout) view);
    }

    public static VipBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static VipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards still lets parent supply the
        // layout params. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
