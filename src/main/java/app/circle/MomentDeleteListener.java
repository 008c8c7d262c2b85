/*
 * Callback a MomentAdapter row uses to pass its moment up for deletion.
 */
package app.circle;

import com.common.bmob.moment.MomentInfo;

/**
 * 圈子
 */
public interface MomentDeleteListener {
    void onDelete(MomentInfo item);
}
