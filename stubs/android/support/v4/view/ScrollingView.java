package android.support.v4.view;

/**
 * Stand-in for the support library's ScrollingView (android.support, not served), which the
 * served refresh-layout kernel checks views against: it is androidx's ScrollingView.
 */
public interface ScrollingView extends androidx.core.view.ScrollingView {
}
