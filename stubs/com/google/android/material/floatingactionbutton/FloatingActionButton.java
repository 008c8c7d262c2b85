package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Stand-in for Material's FloatingActionButton (the Material library is not on the class path). A
 * plain ImageButton with the one member app.fab.LollipopFabImpl calls besides View's own.
 */
public class FloatingActionButton extends ImageButton {

    /** Material's normal button size, in dp. */
    private static final int SIZE_NORMAL_DP = 56;

    public FloatingActionButton(Context context) {
        super(context);
    }

    /**
     * The button's size in pixels: the normal size of 56 dp.
     */
    public int getSizeDimension() {
        return Math.round(SIZE_NORMAL_DP * getResources().getDisplayMetrics().density);
    }
}
