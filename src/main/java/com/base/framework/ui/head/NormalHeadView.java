/*
 * Builds a three-part title bar in code, with no layout file: a back text aligned to the start, a
 * title centred in the parent and a right action aligned to the end. The title comes from the
 * android:text attribute, and the right action stays hidden until setRightAction fills it and
 * shows it. The back text and the action stretch to the bar's height and share 12 dp side padding.
 */
package com.base.framework.ui.head;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's title bar: "返回" on the left (finishes the activity), the title (android:text) in the
 * middle and an optional action on the right, set by setRightAction.
 */
public class NormalHeadView extends RelativeLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;

    public NormalHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp rounds to the nearest pixel, e.g. 12 dp at density 2.75 is 33 + 0.5 = 33.5, cut to 33
        // px.
        int padding = dp(12);

        backView = new TextView(context);
        backView.setText("返回");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(padding, 0, padding, 0);
        backView.setOnClickListener(v -> {
            // Only a context that is itself an Activity is finished; with a wrapped context the
            // tap has no effect.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backView, backParams);

        // Reads android:text from the XML attributes; a missing title gives null, which shows as
        // empty text, and the array is recycled right after.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = array.getText(0);
        array.recycle();
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // CENTER_IN_PARENT centres the title on the whole bar, whatever the widths of the side
        // views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextColor(Color.WHITE);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setCompoundDrawablePadding(dp(4));
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightView, rightParams);
    }

    /** Shows the right action: the icon (0 for none) left of the text; a tap calls listener. */
    public void setRightAction(int iconRes, String text, View.OnClickListener listener) {
        // Passing 0 for iconRes clears the icon, and a later call replaces the text, the icon and
        // the listener.
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        rightView.setText(text);
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
