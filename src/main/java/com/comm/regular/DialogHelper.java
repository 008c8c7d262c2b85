/*
 * Builds AlertDialogs from a DialogBean: showDialog makes the marked texts tappable links,
 * showTextDialog only colours them, and both pass through show. show creates a dialog that cannot
 * be cancelled and shows it. It then takes over the button clicks, so that each button dismisses
 * the dialog before calling the callback. Finally it applies the bean's colours and backgrounds.
 */
package com.comm.regular;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.comm.regular.bean.DialogBean;
import com.comm.regular.listener.DialogCallback;

/**
 * Shows the app's two-button dialogs from a DialogBean: ok answers onOkClick, cancel onNeverClick.
 */
public final class DialogHelper {

    /**
     * The consent dialog. Its first marked text opens the privacy policy, the second the service
     * agreement; it can only be left through its buttons.
     */
    public static AlertDialog showDialog(Activity activity, DialogBean bean, Boolean isFirstLaunch, DialogCallback callback) {
        SpannableString content = new SpannableString(bean.content);
        String[] marks = bean.highLightText == null ? new String[0] : bean.highLightText;
        for (int i = 0; i < marks.length; i++) {
            // Only the first occurrence of each mark is linked; a mark missing from content is
            // skipped but keeps its position, so the rule below still counts by array index.
            int start = bean.content.indexOf(marks[i]);
            if (start < 0) {
                continue;
            }
            // Mark 0 opens the policy and every later mark opens the agreement, e.g. with three
            // marks the second and the third both call onProtocalClick.
            final boolean policy = i == 0;
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (policy) {
                        callback.onPolicyClick();
                    } else {
                        callback.onProtocalClick();
                    }
                }
            }, start, start + marks[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Boolean.TRUE.equals also accepts null, which, like false, picks the fixed title instead
        // of bean.title.
        String title = Boolean.TRUE.equals(isFirstLaunch) ? bean.title : "温馨提示";
        return show(activity, bean, title, content, callback);
    }

    /** A text dialog; its marked texts are drawn in the ok colour. */
    public static AlertDialog showTextDialog(Activity activity, DialogBean bean, DialogCallback callback) {
        SpannableString content = new SpannableString(bean.content);
        int markColor = bean.okColor != 0 ? ContextCompat.getColor(activity, bean.okColor) : Color.RED;
        for (String mark : bean.highLightText == null ? new String[0] : bean.highLightText) {
            // Each mark colours only its first occurrence and gets no click handler.
            int start = bean.content.indexOf(mark);
            if (start >= 0) {
                content.setSpan(new ForegroundColorSpan(markColor), start, start + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return show(activity, bean, bean.title, content, callback);
    }

    private static AlertDialog show(Activity activity, DialogBean bean, String title, CharSequence content, DialogCallback callback) {
        // setCancelable(false) blocks the back key and taps outside, so only the two buttons close
        // the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(bean.ok, null)
                .setNegativeButton(bean.cancel, null)
                .create();
        dialog.show();
        // The buttons exist only after show, so the listeners are set here; replacing them stops
        // the default auto-dismiss, which is why each listener dismisses the dialog itself.
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onOkClick(v);
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onNeverClick(v);
        });
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            // LinkMovementMethod makes the ClickableSpans in the message react to taps; without it
            // the links from showDialog would not respond.
            message.setMovementMethod(LinkMovementMethod.getInstance());
            // Every colour and background field is a resource id, and 0 leaves the default in
            // place.
            if (bean.contentColor != 0) {
                message.setTextColor(ContextCompat.getColor(activity, bean.contentColor));
            }
        }
        if (bean.okColor != 0) {
            ok.setTextColor(ContextCompat.getColor(activity, bean.okColor));
        }
        if (bean.cancelColor != 0) {
            cancel.setTextColor(ContextCompat.getColor(activity, bean.cancelColor));
        }
        if (bean.okBgColor != 0) {
            ok.setBackgroundResource(bean.okBgColor);
        }
        if (bean.cancelBgColor != 0) {
            cancel.setBackgroundResource(bean.cancelBgColor);
        }
        if (bean.bigBackground != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(bean.bigBackground);
        }
        return dialog;
    }
}
