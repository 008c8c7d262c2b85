/*
 * Shows three setting rows whose status reflects whether storage, camera and phone-state
 * permission is granted. initView looks the rows up by id, and onResume re-reads each permission,
 * so a change made on another screen shows when this one returns to the foreground.
 */
package com.torrilia.regular.ui;

import android.os.Bundle;

import base.BaseActivity;
import com.torrilia.regular.ui.widget.SettingItemView;

import permission.PermissionUtils;

import res.Ids;
import res.Layouts;

public class PrivateActivity extends BaseActivity {
    public SettingItemView firstItem;
    public SettingItemView secondItem;
    public SettingItemView thirdItem;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        firstItem = findViewById(Ids.firstSettingItem);
        secondItem = findViewById(Ids.secondSettingItem);
        thirdItem = findViewById(Ids.thirdSettingItem);
    }

    @Override
    public void setContentLayout() {
        setContentView(Layouts.activityPrivate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each row is checked for null on its own, so a row missing from the layout is skipped and
        // the others still update.
        if (firstItem != null) {
            // Granted shows the enabled label; otherwise the row shows the go-to-settings label.
            firstItem.setStatus(PermissionUtils.hasStoragePermission(this));
        }
        if (secondItem != null) {
            secondItem.setStatus(PermissionUtils.hasCameraPermission(this));
        }
        if (thirdItem != null) {
            thirdItem.setStatus(PermissionUtils.hasPhoneStatePermission(this));
        }

    }
}
