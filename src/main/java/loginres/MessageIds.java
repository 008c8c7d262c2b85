/*
 * Holds the ids of two login message strings, read from R when the class loads.
 */
package loginres;

import com.ixvolia.mojinclx.R;

/**
 * Names the messages of the login screen in R.
 */
public final class MessageIds {
    public static final int msgAgreeFirst = R.string.msgAgreeFirst;
    public static final int msgProceed = R.string.msgProceed;
}
