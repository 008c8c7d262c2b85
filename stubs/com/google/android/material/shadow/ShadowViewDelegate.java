package com.google.android.material.shadow;

/**
 * Stand-in for Material's ShadowViewDelegate (the Material library is not on the class path). It
 * keeps only the member app.fab.LollipopFabImpl calls.
 */
public interface ShadowViewDelegate {

    /**
     * True when the button keeps compat padding around itself for its shadow.
     */
    boolean isCompatPaddingEnabled();
}
