/*
 * Builds a vertical, centred column in code: a message text above an action button, both styled
 * from circle_empty resources. showEmpty fills both and makes the view visible, and hide removes
 * it from the layout.
 */
package com.drameria.yee.common.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvolia.mojinclx.R;

/**
 * The empty state of a list: a message and one action button over the list. Hidden until
 * showEmpty.
 */
public final class EmptyErrorView extends LinearLayout {
    private final TextView messageView;
    private final TextView actionButton;

    public EmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable, the view takes the touches it receives, so taps do not reach the list
        // underneath.
        setClickable(true);
        setBackgroundResource(R.color.circle_empty_background);
        messageView = new TextView(context);
        // getColor with a null theme resolves the colour without theme attributes.
        messageView.setTextColor(getResources().getColor(R.color.circle_empty_text, null));
        // setTextSize with no unit means 15 sp.
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionButton = new TextView(context);
        actionButton.setBackgroundResource(R.drawable.circle_empty_button);
        actionButton.setTextColor(getResources().getColor(R.color.circle_empty_button_text, null));
        actionButton.setTextSize(15);
        actionButton.setGravity(Gravity.CENTER);
        int padH = getResources().getDimensionPixelSize(R.dimen.circle_empty_button_padding_h);
        int padV = getResources().getDimensionPixelSize(R.dimen.circle_empty_button_padding_v);
        actionButton.setPadding(padH, padV, padH, padV);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top margin spaces the button below the message.
        buttonParams.topMargin = getResources().getDimensionPixelSize(R.dimen.circle_empty_button_margin);
        addView(actionButton, buttonParams);
    }

    public void hide() {
        // GONE also frees the view's layout space.
        setVisibility(GONE);
    }

    public void showEmpty(String msg, String button, OnClickListener listener) {
        messageView.setText(msg);
        actionButton.setText(button);
        // Each call replaces the button's text and listener, and a null listener makes taps do
        // nothing.
        actionButton.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }
}
