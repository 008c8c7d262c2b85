/*
 * Keeps start and end times on a text view; getTimeLong returns end minus start.
 */
package com.drameria.yee.common.ui.text.time;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <pre>
 *     desc  : 这是一个计时的控件
 * </pre>
 */
public class TimerTextView extends AppCompatTextView {
    public long startTime;
    public long endTime;

    public long getTimeLong() {
        // Negative when endTime precedes startTime.
        return endTime - startTime;
    }

    protected TimerTextView() {
        super(null);
    }
};
