/*
 * Holds the even-row and odd-row drawable ids as static ints, read from R when the class loads.
 */
package homeres;

import com.ixvolia.mojinclx.R;

/**
 * Names the row backgrounds of the moment list in R.
 */
public final class ItemBackgrounds {
    public static final int evenItem = R.drawable.even_item;
    public static final int oddItem = R.drawable.odd_item;
}
