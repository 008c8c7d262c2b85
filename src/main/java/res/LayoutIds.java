/*
 * Copies four generated R.layout ids into constants; the field names keep mixed spelling, camel
 * case for two and underscores for the others.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the layouts of the face score views in R.
 */
public final class LayoutIds {
    public static final int navigationItem = R.layout.navigation_item;
    public static final int viewRecharge = R.layout.view_recharge;
    public static final int widget_face_progress_view_layout = R.layout.widget_face_progress_view_layout;
    public static final int widget_face_scan_layout = R.layout.widget_face_scan_layout;
}
