package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for the pager-indicator library's navigator adapter (not served): how many titles a
 * CommonNavigator shows and the view of each (a View that is an IPagerTitleView).
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
