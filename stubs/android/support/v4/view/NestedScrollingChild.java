package android.support.v4.view;

/**
 * Stand-in for the support library's NestedScrollingChild (android.support, not served), which
 * the served refresh-layout kernel checks views against: it is androidx's NestedScrollingChild.
 */
public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
