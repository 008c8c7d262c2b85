package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for the pager-indicator library's navigator contract (not served): the view inside a
 * MagicIndicator, told of the pager's page events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
