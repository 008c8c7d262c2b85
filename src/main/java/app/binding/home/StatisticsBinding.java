/*
 * Binds a layout whose LinearLayout root holds three ConstraintLayout sections and twenty
 * TextViews, all of them required. bind fetches the sections first, then the texts from
 * ResIds.valueText1 to ResIds.valueText20, nesting each lookup in the previous null check. It
 * constructs the object only if all twenty-three views were found. The constructor then assigns
 * the first thirteen texts to differently named fields by position, while the last seven keep
 * their lookup names. A missing child surfaces as a NullPointerException carrying the resource
 * name of the first absent id.
 */
package app.binding.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import homeres.LayoutIds;
import homeres.ResIds;

/**
 * Every field is final and set once in the constructor; the object only mirrors views and keeps no
 * other state.
 */
public final class StatisticsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the bound view to this type, so the layout root must be a
     * LinearLayout.
     */
    public final LinearLayout root;
    /**
     * layoutFirst to layoutThird map in order to ResIds.section1 to ResIds.section3.
     */
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    /**
     * tvTitleFirst to tvDetail, then valueText14 to valueText20, map in order to ResIds.valueText1
     * to ResIds.valueText20. The order is the only link to the layout.
     */
    public final TextView tvTitleFirst;
    public final TextView tvPriceFirst;
    public final TextView tvUnitPriceFirst;
    public final TextView tvTitleSecond;
    public final TextView tvPriceSecond;
    public final TextView tvUnitPriceSecond;
    public final TextView tvTitleThird;
    public final TextView tvPriceThird;
    public final TextView tvUnitPriceThird;
    public final TextView tvOpenFirst;
    public final TextView tvOpenSecond;
    public final TextView tvOpenThird;
    public final TextView tvDetail;
    /**
     * From here on, field names equal the constructor parameter names, unlike the thirteen text
     * fields before them.
     */
    public final TextView valueText14;
    public final TextView valueText15;
    public final TextView valueText16;
    public final TextView valueText17;
    public final TextView valueText18;
    public final TextView valueText19;
    public final TextView valueText20;

    /**
     * Parameters are positional. valueText1 to valueText9 fill three groups of three fields, one
     * group per First, Second, Third suffix; valueText10 to valueText12 fill the open fields, and
     * valueText13 fills tvDetail. For example, valueText5 lands in tvPriceSecond. All twenty text
     * parameters are TextView, so swapping two arguments still compiles and fills the wrong fields
     * with no error.
     */
    public StatisticsBinding(LinearLayout root, ConstraintLayout section1, ConstraintLayout section2, ConstraintLayout section3, TextView valueText1, TextView valueText2, TextView valueText3, TextView valueText4, TextView valueText5, TextView valueText6, TextView valueText7, TextView valueText8, TextView valueText9, TextView valueText10, TextView valueText11, TextView valueText12, TextView valueText13, TextView valueText14, TextView valueText15, TextView valueText16, TextView valueText17, TextView valueText18, TextView valueText19, TextView valueText20) {
        this.root = root;
        this.layoutFirst = section1;
        this.layoutSecond = section2;
        this.layoutThird = section3;
        // For the first nine, valueText n goes to group (n - 1) / 3 at position (n - 1) % 3.
        // valueText7 therefore gives group 2 (Third) and position 0 (Title), which is
        // tvTitleThird.
        this.tvTitleFirst = valueText1;
        this.tvPriceFirst = valueText2;
        this.tvUnitPriceFirst = valueText3;
        this.tvTitleSecond = valueText4;
        this.tvPriceSecond = valueText5;
        this.tvUnitPriceSecond = valueText6;
        this.tvTitleThird = valueText7;
        this.tvPriceThird = valueText8;
        this.tvUnitPriceThird = valueText9;
        this.tvOpenFirst = valueText10;
        this.tvOpenSecond = valueText11;
        this.tvOpenThird = valueText12;
        this.tvDetail = valueText13;
        this.valueText14 = valueText14;
        this.valueText15 = valueText15;
        this.valueText16 = valueText16;
        this.valueText17 = valueText17;
        this.valueText18 = valueText18;
        this.valueText19 = valueText19;
        this.valueText20 = valueText20;
    }

    /**
     * Lookup runs in a fixed order, section1 to section3 and then valueText1 to valueText20,
     * twenty-three steps in all. A failure at any step skips every later one. So if valueText2 is
     * absent, the message names valueText2 even when valueText15 is missing too.
     */
    public static StatisticsBinding bind(View view) {
        // id is reassigned right before each lookup, which lets the error path below report the
        // failing id without tracking it separately.
        int id = ResIds.section1;
        // findChildViewById searches below view rather than matching view itself, so these ids
        // must belong to descendants of the root.
        ConstraintLayout section1 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (section1 != null) {
            id = ResIds.section2;
            ConstraintLayout section2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (section2 != null) {
                id = ResIds.section3;
                ConstraintLayout section3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (section3 != null) {
                    // The text lookups all cast to TextView. A view of another type under one of
                    // these ids throws ClassCastException instead of ending the chain.
                    id = ResIds.valueText1;
                    TextView valueText1 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (valueText1 != null) {
                        id = ResIds.valueText2;
                        TextView valueText2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (valueText2 != null) {
                            id = ResIds.valueText3;
                            TextView valueText3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (valueText3 != null) {
                                id = ResIds.valueText4;
                                TextView valueText4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (valueText4 != null) {
                                    id = ResIds.valueText5;
                                    TextView valueText5 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (valueText5 != null) {
                                        id = ResIds.valueText6;
                                        TextView valueText6 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (valueText6 != null) {
                                            id = ResIds.valueText7;
                                            TextView valueText7 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (valueText7 != null) {
                                                id = ResIds.valueText8;
                                                TextView valueText8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (valueText8 != null) {
                                                    id = ResIds.valueText9;
                                                    TextView valueText9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (valueText9 != null) {
                                                        id = ResIds.valueText10;
                                                        TextView valueText10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (valueText10 != null) {
                                                            id = ResIds.valueText11;
                                                            TextView valueText11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (valueText11 != null) {
                                                                id = ResIds.valueText12;
                                                                TextView valueText12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (valueText12 != null) {
                                                                    id = ResIds.valueText13;
                                                                    TextView valueText13 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (valueText13 != null) {
                                                                        id = ResIds.valueText14;
                                                                        TextView valueText14 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (valueText14 != null) {
                                                                            id = ResIds.valueText15;
                                                                            TextView valueText15 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (valueText15 != null) {
                                                                                id = ResIds.valueText16;
                                                                                TextView valueText16 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (valueText16 != null) {
                                                                                    id = ResIds.valueText17;
                                                                                    TextView valueText17 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (valueText17 != null) {
                                                                                        id = ResIds.valueText18;
                                                                                        TextView valueText18 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (valueText18 != null) {
                                                                                            id = ResIds.valueText19;
                                                                                            TextView valueText19 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (valueText19 != null) {
                                                                                                id = ResIds.valueText20;
                                                                                                TextView valueText20 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (valueText20 != null) {
                                                                                                    // Arguments are passed in the same order as the
                                                                                                    // lookups, matching the constructor's positional
                                                                                                    // parameters; the root cast needs a LinearLayout.
                                                                                                    return new StatisticsBinding((LinearLayout) view, section1, section2, section3, valueText1, valueText2, valueText3, valueText4, valueText5, valueText6, valueText7, valueText8, valueText9, valueText10, valueText11, valueText12, valueText13, valueText14, valueText15, valueText16, valueText17, valueText18, valueText19, valueText20);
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
        // Only reached when a lookup returned null; getResourceName converts the numeric id into a
        // readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here means callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses no parent, so the root is not attached and receives no parent layout params.
     */
    public static StatisticsBinding inflate(LayoutInflater inflater) {
        return StatisticsBinding.inflate(inflater, null, false);
    }

    public static StatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself, which bind casts;
        // with true it would return the parent instead.
        View root = inflater.inflate(LayoutIds.statistics, parent, false);
        // Attaches by hand after inflation; parent must not be null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return StatisticsBinding.bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
