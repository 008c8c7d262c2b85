/*
 * Draws one permission row by inflating its layout into itself, reading introduce, authName and
 * open from XML attributes, and showing the first two as text. Tapping the item layout opens a
 * settings screen through NavUtils, throttled by ClickGuard. setStatus switches the status label
 * between enabled and go-to-settings and keeps open in step with it. Child views are fetched
 * through findCachedView, which keeps findViewById results keyed by id.
 */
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

    /**
     * Only non-null lookups are stored, so an id that is absent is searched again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                cache.put(id, found);
            }
            view = found;
        }
        return view;
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, which is why findViewById on this finds its
        // children.
        LayoutInflater.from(context).inflate(Layouts.settingItemView, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.settingItemView);
        this.introduce = typedArray.getString(Styleables.settingItemViewIntroduce);
        this.authName = typedArray.getString(Styleables.settingItemViewAuthName);
        // The XML open value defaults to false and is only stored here; the status label stays as
        // the layout set it until setStatus is called.
        this.open = typedArray.getBoolean(Styleables.settingItemViewIsOpen, false);
        // All values are copied into fields before the TypedArray is recycled, and it must not be
        // read afterwards.
        typedArray.recycle();
        // Must run after the attributes are read, because it shows introduce and authName.
        bindContent();
    }

    /**
     * The setters below change fields only, so this must be called again to show new text.
     */
    public final void bindContent() {
        ((AppCompatTextView) findCachedView(Ids.introduce)).setText(introduce);
        ((AppCompatTextView) findCachedView(Ids.authName)).setText(authName);
        ((ConstraintLayout) findCachedView(Ids.itemLayout))
                .setOnClickListener(v -> openSettings(this, v));

    }

    public static void openSettings(SettingItemView item, View view) {
        // Rapid repeated taps return here without opening anything.
        if (ClickGuard.isFastClick()) {
            return;
        }
        NavUtils.startSettingActivity(item.getContext());
    }

    public final String getIntroduce() {
        return this.introduce;
    }

    public final void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public final String getAuthName() {
        return this.authName;
    }

    public final void setAuthName(String authName) {
        this.authName = authName;
    }

    public final boolean isOpen() {
        return this.open;
    }

    public final void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Callers pass the current permission result; both branches also update open, so isOpen
     * matches what the label shows.
     */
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
