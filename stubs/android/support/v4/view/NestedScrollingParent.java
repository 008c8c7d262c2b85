package android.support.v4.view;

/**
 * Stand-in for the support library's NestedScrollingParent (android.support, not served), which
 * the served refresh-layout kernel was built against: it is androidx's NestedScrollingParent.
 */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
