/*
 * Holds R's login layout id as a static int.
 */
package loginres;

import com.ixvolia.mojinclx.R;

/**
 * Names the layouts of the login screen in R.
 */
public final class LayoutIds {
    public static final int loginLayout = R.layout.login_layout;
}
