/*
 * Binds a layout whose ConstraintLayout root holds twelve required children: five images, a title
 * text, a linear container and five text labels. The inflate overloads create the tree and pass
 * its root to bind. bind fetches the children one by one and builds the object only when every
 * lookup succeeds. A missing child ends the chain at once, and its id is reported through a
 * NullPointerException.
 */
package app.binding.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import homeres.LayoutIds;
import homeres.ResIds;

public final class ProfileBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * icon1 to icon5 pair with ResIds.icon1 to ResIds.icon5 by number, and label1 to label5 pair
     * the same way with ResIds.label1 to ResIds.label5.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    /**
     * Assigns the arguments without checks. Parameter order must match the fields, because runs of
     * consecutive parameters share a type and a swap would still compile.
     */
    public ProfileBinding(ConstraintLayout root, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, TextView titleText, LinearLayout contentLayout, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5) {
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    /**
     * Lookup order is icon1 to icon5, then titleText, contentLayout, then label1 to label5. If
     * icon3 is absent, for example, icon4 onward are never looked up and the error names icon3's
     * id.
     */
    public static ProfileBinding bind(View view) {
        // id is updated before every lookup, so it always holds the id of the current attempt.
        // That is the failing id when the chain breaks.
        int id = ResIds.icon1;
        ImageView icon1 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon1 != null) {
            id = ResIds.icon2;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (icon2 != null) {
                id = ResIds.icon3;
                ImageView icon3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (icon3 != null) {
                    id = ResIds.icon4;
                    ImageView icon4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (icon4 != null) {
                        id = ResIds.icon5;
                        ImageView icon5 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (icon5 != null) {
                            id = ResIds.titleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = ResIds.contentLayout;
                                // The view under this id must be a LinearLayout, because the
                                // result is cast to it; any other view type throws
                                // ClassCastException.
                                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (contentLayout != null) {
                                    id = ResIds.label1;
                                    TextView label1 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (label1 != null) {
                                        id = ResIds.label2;
                                        TextView label2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (label2 != null) {
                                            id = ResIds.label3;
                                            TextView label3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (label3 != null) {
                                                id = ResIds.label4;
                                                TextView label4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (label4 != null) {
                                                    id = ResIds.label5;
                                                    TextView label5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (label5 != null) {
                                                        // The root itself is cast to ConstraintLayout, so
                                                        // the layout root must be one.
                                                        return new ProfileBinding((ConstraintLayout) view, icon1, icon2, icon3, icon4, icon5, titleText, contentLayout, label1, label2, label3, label4, label5);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the numeric id is converted to its resource name to
        // make the message readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        return ProfileBinding.inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root. Attaching, when
        // requested, is done by addView on the next line, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.profile, parent, false);
        if (attachToParent) parent.addView(root);
        return ProfileBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
