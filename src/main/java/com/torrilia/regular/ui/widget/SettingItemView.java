package com.torrilia.regular.ui.widget;

import common.ClickGuard;

import res.Colors;
import res.Ids;
import res.Layouts;
import res.Styleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.comm.regular.utils.NavUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingItemView extends LinearLayout {

    public String introduce;
    public String authName;
    public boolean open;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                cache.put(id, findViewById);
            }
            view = findViewById;
        }
        return view;
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(Layouts.settingItemView, this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleables.settingItemView);
        this.introduce = obtainStyledAttributes.getString(Styleables.settingItemViewIntroduce);
        this.authName = obtainStyledAttributes.getString(Styleables.settingItemViewAuthName);
        this.open = obtainStyledAttributes.getBoolean(Styleables.settingItemViewIsOpen, false);
        obtainStyledAttributes.recycle();
        bindContent();
    }

    public final void bindContent() {
        ((AppCompatTextView) findCachedView(Ids.introduce)).setText(introduce);
        ((AppCompatTextView) findCachedView(Ids.authName)).setText(authName);
        ((ConstraintLayout) findCachedView(Ids.itemLayout))
                .setOnClickListener(v -> openSettings(this, v));

    }

    public static void openSettings(SettingItemView item, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        NavUtils.startSettingActivity(item.getContext());
    }

    public final String getMIntroduce() {
        return this.introduce;
    }

    public final void setMIntroduce(String str) {
        this.introduce = str;
    }

    public final String getMAuthName() {
        return this.authName;
    }

    public final void setMAuthName(String str) {
        this.authName = str;
    }

    public final boolean getMIsOpen() {
        return this.open;
    }

    public final void setMIsOpen(boolean z) {
        this.open = z;
    }

    public final void setStatus(boolean isOpen) {
        if (isOpen) {
            showEnabled();
        } else {
            showGoSettings();
        }
    }

    public final void showEnabled() {
        ((AppCompatTextView) findCachedView(Ids.status)).setText("已开启");
        ((AppCompatTextView) findCachedView(Ids.status)).setTextColor(getResources().getColor(Colors.statusText));
        this.open = true;
    }

    public final void showGoSettings() {
        ((AppCompatTextView) findCachedView(Ids.status)).setText("去设置");
        ((AppCompatTextView) findCachedView(Ids.status)).setTextColor(getResources().getColor(Colors.statusText));
        this.open = false;
    }
}
