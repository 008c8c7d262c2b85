/*
 * Constant aliases for the scroll tabs container id and six row ids, first through sixth; they are
 * declared alphabetically, not in row order.
 */
package tabs;

import com.ixvolia.mojinclx.R;

/**
 * Names the ids of the scroll tabs layout in R.
 */
public final class ViewIds {
    public static final int fifthRow = R.id.fifthRow;
    public static final int firstRow = R.id.firstRow;
    public static final int fourthRow = R.id.fourthRow;
    public static final int scrollContainer = R.id.scrollContainer;
    public static final int secondRow = R.id.secondRow;
    public static final int sixthRow = R.id.sixthRow;
    public static final int thirdRow = R.id.thirdRow;
}
