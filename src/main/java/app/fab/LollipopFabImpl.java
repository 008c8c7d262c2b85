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
 * Elevation and pressed feedback come from a StateListAnimator on the button itself. C, a0 and y
 * are left empty because that animator reacts to drawable state on its own.
 */
public class LollipopFabImpl extends FloatingActionButtonImpl {

    public LollipopFabImpl(FloatingActionButton floatingActionButton, ShadowViewDelegate shadowViewDelegate) {
        super(floatingActionButton, shadowViewDelegate);
    }

    @Override
    public void A() {
        c0();
    }

    @Override
    public void C(int[] drawableState) {
    }

    @Override
    public void D(float elevation, float translationZ, float pressedTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A StateListAnimator uses the first state set that matches, so this pressedTranslationZ
        // entry must stay ahead of the plain translationZ entries.
        stateListAnimator.addState(FloatingActionButtonImpl.D, createElevationAnimator(elevation, pressedTranslationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.E, createElevationAnimator(elevation, translationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.F, createElevationAnimator(elevation, translationZ));
        stateListAnimator.addState(FloatingActionButtonImpl.G, createElevationAnimator(elevation, translationZ));
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList arrayList = new ArrayList();
        // Elevation jumps at once (0 ms), so only translationZ is visibly animated.
        arrayList.add(ObjectAnimator.ofFloat(this.v, "elevation", elevation).setDuration(0L));
        // With the hold step the sequence takes 200 ms on API 24 and below, and 100 ms otherwise.
        if (sdkInt <= 24) {
            // On API 24 and below, hold the current translationZ before animating it back to 0
            FloatingActionButton floatingActionButton = this.v;
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, floatingActionButton.getTranslationZ()).setDuration(100L));
        }
        arrayList.add(ObjectAnimator.ofFloat(this.v, View.TRANSLATION_Z, 0.0f).setDuration(100L));
        animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
        animatorSet.setInterpolator(FloatingActionButtonImpl.C);
        stateListAnimator.addState(FloatingActionButtonImpl.H, animatorSet);
        // This last state set drops both elevation and translationZ to 0.
        stateListAnimator.addState(FloatingActionButtonImpl.I, createElevationAnimator(0.0f, 0.0f));
        this.v.setStateListAnimator(stateListAnimator);
        // Same condition that A() relies on, so c0 is rerun only when W() holds.
        if (W()) {
            c0();
        }
    }

    @Override
    public boolean I() {
        return false;
    }

    @Override
    public void S(ColorStateList colorStateList) {
        Drawable drawable = this.c;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleUtils.d(colorStateList));
        } else {
            super.S(colorStateList);
        }
    }

    @Override
    public boolean W() {
        return w.c() || !Y();
    }

    @Override
    public void a0() {
    }

    /**
     * Both animators start together. Elevation is set instantly, while translationZ eases over 100
     * ms using the shared interpolator C.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.v, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.v, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(FloatingActionButtonImpl.C);
        return animatorSet;
    }

    @Override
    public float m() {
        return this.v.getElevation();
    }

    @Override
    public void r(Rect rect) {
        int padding;
        if (w.c()) {
            super.r(rect);
        } else if (Y()) {
            padding = 0;
            rect.set(padding, padding, padding, padding);
        } else {
            // Splits the surplus evenly between the sides, e.g. j=56 and size 40 give 8 on each
            // side. Integer division drops any odd pixel.
            padding = (this.j - this.v.getSizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        }
    }

    @Override
    public void y() {
    }
}
