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
 * class path). It keeps only the members app.fab.LollipopFabImpl uses.
 */
public class FloatingActionButtonImpl {

    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = new LinearInterpolator();
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused,
            android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = {};

    public final FloatingActionButton view;
    public final ShadowViewDelegate shadowViewDelegate;
    public Drawable rippleDrawable;
    public int minTouchTargetSize;

    public FloatingActionButtonImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    public void onCompatShadowChanged() {
    }

    public void onDrawableStateChanged(int[] drawableState) {
    }

    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    }

    public boolean requirePreDrawListener() {
        return true;
    }

    public void setRippleColor(ColorStateList rippleColor) {
        if (rippleDrawable != null) {
            rippleDrawable.setTintList(rippleColor);
        }
    }

    public boolean shouldAddPadding() {
        return true;
    }

    public boolean shouldExpandBoundsForA11y() {
        return view.getSizeDimension() >= minTouchTargetSize;
    }

    public void updateFromViewRotation() {
    }

    /**
     * Applies the padding getPadding(Rect) asks for to the button.
     */
    public void updatePadding() {
        Rect padding = new Rect();
        getPadding(padding);
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    public float getElevation() {
        return view.getElevation();
    }

    /**
     * Room for the minimum touch target and for the shadow of the current elevation, whichever is
     * larger, on every side.
     */
    public void getPadding(Rect rect) {
        int padding = Math.max((minTouchTargetSize - view.getSizeDimension()) / 2, (int) Math.ceil(getElevation()));
        rect.set(padding, padding, padding, padding);
    }

    public void jumpDrawableToCurrentState() {
    }
}
