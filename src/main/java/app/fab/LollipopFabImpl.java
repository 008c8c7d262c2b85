/*
 * Drives a floating action button's shadow on platforms with native elevation. onElevationsChanged
 * maps the pressed, hovered, focused, enabled and empty state sets to animations built mostly by
 * createElevationAnimator, then installs them on the view. Insets come from getPadding and are
 * reapplied through updatePadding when the compat shadow changes, or when elevations change while
 * shouldAddPadding holds. Ripple colour goes straight to a RippleDrawable when one is present;
 * otherwise the base class handles it.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * Elevation and pressed feedback come from a StateListAnimator on the button itself.
 * onDrawableStateChanged, updateFromViewRotation and jumpDrawableToCurrentState are left empty
 * because that animator reacts to drawable state on its own.
 */
public class LollipopFabImpl extends FloatingActionButtonImpl {

    public LollipopFabImpl(FloatingActionButton floatingActionButton, ShadowViewDelegate shadowViewDelegate) {
        super(floatingActionButton, shadowViewDelegate);
    }

    @Override
    public void onCompatShadowChanged() {
        // Toggling the compat shadow can switch getPadding to a different case, so the insets are
        // recomputed.
        updatePadding();
    }

    @Override
    public void onDrawableStateChanged(int[] drawableState) {
    }

    @Override
    public void onElevationsChanged(float elevation, float translationZ, float pressedTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A StateListAnimator runs the first state set that matches the view's state, so the order
        // of addState calls matters. Pressed comes first, so a button that is both pressed and
        // focused rises to pressedTranslationZ rather than translationZ.
        stateListAnimator.addState(FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
        // Resting animation for an enabled button with no press, hover or focus. Its steps run one
        // after another: elevation jumps at once, then translationZ settles, taking 100 ms, or 200
        // ms on API 24 and below.
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList arrayList = new ArrayList();
        arrayList.add(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L));
        if (sdkInt <= 24) {
            // On API 24 and below, hold the current translationZ before animating it back to 0
            FloatingActionButton floatingActionButton = this.view;
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, floatingActionButton.getTranslationZ()).setDuration(100L));
        }
        // Ending at translationZ 0 leaves the resting shadow to elevation alone.
        arrayList.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100L));
        animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
        animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
        stateListAnimator.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, animatorSet);
        // Added last, so the more specific sets above are checked before it. Both values are 0
        // here, so a button that matches none of them, such as a disabled one, shows no raised
        // shadow.
        stateListAnimator.addState(FloatingActionButtonImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
        // Each call builds and installs a fresh animator, so new elevation values replace the old
        // ones entirely.
        this.view.setStateListAnimator(stateListAnimator);
        // The padding depends on the elevation only when shouldAddPadding() holds.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
    public boolean requirePreDrawListener() {
        return false;
    }

    @Override
    public void setRippleColor(ColorStateList colorStateList) {
        Drawable drawable = this.rippleDrawable;
        // Only a real RippleDrawable can take the colour directly, and it receives the list after
        // RippleUtils.sanitizeRippleDrawableColor.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleUtils.sanitizeRippleDrawableColor(colorStateList));
        } else {
            super.setRippleColor(colorStateList);
        }
    }

    @Override
    public boolean shouldAddPadding() {
        // Padding is skipped in only one case: compat padding is off and shouldExpandBoundsForA11y
        // is true.
        return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
    }

    @Override
    public void updateFromViewRotation() {
    }

    /**
     * Both animators start together. Elevation is set instantly, while translationZ eases over 100
     * ms using the shared interpolator ELEVATION_ANIM_INTERPOLATOR.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.view, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

    @Override
    public float getElevation() {
        // Reads the live view value, so during an animation it returns the current elevation
        // rather than a target.
        return this.view.getElevation();
    }

    @Override
    public void getPadding(Rect rect) {
        int padding;
        // Three cases. With compat padding on, the base class computes the insets. When bounds are
        // expanded for accessibility, the insets are zero. Otherwise the button is centred inside
        // minTouchTargetSize.
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            super.getPadding(rect);
        } else if (shouldExpandBoundsForA11y()) {
            padding = 0;
            rect.set(padding, padding, padding, padding);
        } else {
            // Splits the surplus evenly between the sides, e.g. minTouchTargetSize=56 and size 40
            // give 8 on each side. Integer division drops any odd pixel.
            padding = (this.minTouchTargetSize - this.view.getSizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        }
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }
}
