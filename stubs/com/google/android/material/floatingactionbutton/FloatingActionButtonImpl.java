package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * Stand-in for Material's FloatingActionButtonImpl, the internal base of a button's shadow and
 * elevation handling (the real class is package-private, and the Material library is not on the
 * class path). It keeps only the members app.fab.LollipopFabImpl uses, under the short names it
 * uses: fields v = view, w = shadowViewDelegate, c = rippleDrawable, j = minTouchTargetSize; C =
 * the elevation animation interpolator, D..I = the pressed, hovered-focused, focused, hovered,
 * enabled and empty state sets; A() = onCompatShadowChanged, C(int[]) = onDrawableStateChanged,
 * D = onElevationsChanged, I() = requirePreDrawListener, S = setRippleColor, W() =
 * shouldAddPadding, Y() = shouldExpandBoundsForA11y, a0() = updateFromViewRotation, c0() =
 * updatePadding, m() = getElevation, r = getPadding, y() = jumpDrawableToCurrentState.
 */
public class FloatingActionButtonImpl {

    public static final TimeInterpolator C = new LinearInterpolator();
    public static final int[] D = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] E = {android.R.attr.state_hovered, android.R.attr.state_focused,
            android.R.attr.state_enabled};
    public static final int[] F = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] G = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] H = {android.R.attr.state_enabled};
    public static final int[] I = {};

    public final FloatingActionButton v;
    public final ShadowViewDelegate w;
    public Drawable c;
    public int j;

    public FloatingActionButtonImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.v = view;
        this.w = shadowViewDelegate;
    }

    public void A() {
    }

    public void C(int[] drawableState) {
    }

    public void D(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    }

    public boolean I() {
        return true;
    }

    public void S(ColorStateList rippleColor) {
        if (c != null) {
            c.setTintList(rippleColor);
        }
    }

    public boolean W() {
        return true;
    }

    public boolean Y() {
        return v.getSizeDimension() >= j;
    }

    public void a0() {
    }

    /**
     * Applies the padding r(Rect) asks for to the button.
     */
    public void c0() {
        Rect padding = new Rect();
        r(padding);
        v.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    public float m() {
        return v.getElevation();
    }

    /**
     * Room for the minimum touch target and for the shadow of the current elevation, whichever is
     * larger, on every side.
     */
    public void r(Rect rect) {
        int padding = Math.max((j - v.getSizeDimension()) / 2, (int) Math.ceil(m()));
        rect.set(padding, padding, padding, padding);
    }

    public void y() {
    }
}
