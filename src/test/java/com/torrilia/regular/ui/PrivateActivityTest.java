/*
 * Checks that PrivateActivity lists the storage, camera and phone permissions, each with its
 * purpose and a status, and that a status changes from 去设置 to 已开启 once the permission is granted
 * and the screen resumes.
 */
package com.torrilia.regular.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class PrivateActivityTest {

    @Test
    public void itemsShowThePermissionStateOnEachResume() {
        ActivityController<PrivateActivity> c = Robolectric.buildActivity(PrivateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class)).setup();
        PrivateActivity screen = c.get();
        assertEquals("存储权限|用于保存和读取您选择的照片|去设置|相机权限|用于拍摄照片进行测脸|去设置|电话权限|用于读取设备状态，保障帐户安全|去设置",
                String.join("|", AppRun.texts(screen.getWindow().getDecorView())));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // The screen rereads the permission states on resume, so the grant only shows after a
        // pause and resume.
        c.pause().resume();
        // firstItem to thirdItem are storage, camera and phone in that order, so only the third,
        // phone, reads 已开启.
        assertEquals("去设置|去设置|已开启", String.join("|", AppRun.texts(screen.firstItem.findViewById(com.ixvolia.mojinclx.R.id.status)))
                + "|" + String.join("|", AppRun.texts(screen.secondItem.findViewById(com.ixvolia.mojinclx.R.id.status)))
                + "|" + String.join("|", AppRun.texts(screen.thirdItem.findViewById(com.ixvolia.mojinclx.R.id.status))));
    }
}
