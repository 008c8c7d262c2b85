package com.drameria.yee.home.ui.face.score.view.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import res.LayoutIds;
import res.ResIds;
import res.StyleableAttrs;

public class FaceProgressView extends LinearLayout {
    /**
     * 进度条
     */
    public UpdateProgressBar progressBar;
    /**
     * 标题文字与百分比文字
     */
    public TextView contentView, progressView;
    /**
     * 当前显示的进度值
     */
    public int currentValue = 0;
    /**
     * 进度大于80时，百分比与标题文字所占的宽度
     */
    public float renderSize = 0;
    /**
     * The count-up of the last setValue, cancelled by the next one
     */
    private ValueAnimator valueAnimator;

    public FaceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * aValue is a fraction and is truncated to a whole percent as written in decimal, so 0.876
     * becomes 87 and 0.29 becomes 29. The percent
     * label's left edge is put at the bar's end. Above 80 it is pulled left by the measured width
     * of the percent plus the key so it stays inside. For example, a 500 px bar at 90 places it at
     * 450 minus that width. Before layout getWidth() is 0.
     */
    public void setValue(String aKey, double aValue) {
        contentView.setText(aKey);

        int progress = BigDecimal.valueOf(aValue).movePointRight(2).intValue();
        String percentText = progress + "%";
        int totalWidth = progressBar.getWidth();
        if (progress > 80) {
            renderSize = progressView.getPaint().measureText(percentText + aKey);
        } else {
            renderSize = 0;
        }
        float currentStart = progress / 100f * totalWidth - renderSize;

        int backLeft = (int) currentStart;
        ((RelativeLayout.LayoutParams) progressView.getLayoutParams()).leftMargin = backLeft;

        // Zero or negative values are set directly. Positive values count up from 0 over 2 s.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (progress <= 0) {
            progressView.setText(percentText);
            progressBar.setProgress(progress);
        } else {
            valueAnimator = ValueAnimator.ofInt(progress);
            valueAnimator.setDuration(2000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener((ValueAnimator animation) -> {
                updateValue(animation);
            });
            valueAnimator.start();
        }
    }

    /**
     * Repeated frames with the same integer are skipped. currentValue is not reset between
     * setValue calls.
     */
    private void updateValue(ValueAnimator animation) {
        int progressValue = (Integer) animation.getAnimatedValue();
        if (progressValue == currentValue) {
            return;
        }
        progressView.setText(progressValue + "%");
        progressBar.setProgress(progressValue);

        currentValue = progressValue;
    }

    /**
     * Inflates the layout into this view. Without attrs or the content attribute, the title is
     * null.
     */
    public final void initAttributes(AttributeSet attrs) {

        String aContent = null;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.FaceProgressView);

            aContent = typedArray.getString(StyleableAttrs.FaceProgressView_content);

            typedArray.recycle();
        }

        View mainView = View.inflate(getContext(), LayoutIds.widget_face_progress_view_layout, this);
        contentView = mainView.findViewById(ResIds.progress_content);
        contentView.setText(aContent);

        progressBar = mainView.findViewById(ResIds.progress_bar);

        progressView = mainView.findViewById(ResIds.progress_text);
    }

}
