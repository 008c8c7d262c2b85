package com.google.android.material.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's NavigationBarItemView, one item of a bottom navigation bar (the Material
 * library is not on the class path). It keeps only what app.nav.BottomNavItemView uses: the item
 * inflates the layout the subclass names and keeps the subclass's default margin above it.
 */
public abstract class NavigationBarItemView extends FrameLayout {

    public NavigationBarItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getItemLayoutResId(), this, true);
        setPadding(0, getResources().getDimensionPixelSize(getItemDefaultMarginResId()), 0, 0);
    }

    protected abstract int getItemLayoutResId();

    protected abstract int getItemDefaultMarginResId();
}
