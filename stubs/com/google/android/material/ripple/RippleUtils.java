package com.google.android.material.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

/**
 * Stand-in for Material's RippleUtils (the Material library is not on the class path). It keeps
 * only the member app.fab.LollipopFabImpl calls.
 */
public final class RippleUtils {

    private RippleUtils() {
    }

    /**
     * A ripple always needs a colour: null becomes transparent, anything else is used as given.
     */
    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
