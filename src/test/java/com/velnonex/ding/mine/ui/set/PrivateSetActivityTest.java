/*
 * Drives the privacy-settings screen as reached from the settings screen. It checks the labels for
 * the storage, camera and phone permissions, and checks that each status follows the granted
 * permissions after a pause and resume. It also checks that a tap starts the system app-details
 * page for this package, and that an immediate second tap starts nothing.
 */
package com.velnonex.ding.mine.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.ixvolia.mojinclx.R;
import com.torrilia.regular.ui.widget.SettingItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import common.ClickGuard;
import testutil.AppRun;
import testutil.WithServer;

@RunWith(RobolectricTestRunner.class)
public class PrivateSetActivityTest extends WithServer {

    @Before
    public void setUp() throws Exception {
        // ClickGuard's lastClick is static and outlives each test, so it is reset through
        // reflection; the null receiver works only because the field is static.
        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    static String status(SettingItemView item) {
        // Returns the first text under the item's status view, which holds either the enabled
        // label or the go-to-settings label.
        return AppRun.texts(item.findViewById(R.id.status)).get(0);
    }

    @Test
    public void itemsShowThePermissionStateOnEachResumeAndOpenTheAppsSettings() {
        Application app = RuntimeEnvironment.getApplication();
        SetActivity set = SetActivityTest.settings().get();
        set.viewBiding.privateSettingsItem.performClick();
        // The click only records an intent, so the screen is built from that started intent and
        // gets whatever extras the settings screen put on it.
        ActivityController<PrivateSetActivity> c = Robolectric.buildActivity(PrivateSetActivity.class,
                shadowOf(set).getNextStartedActivity()).setup();
        PrivateSetActivity screen = c.get();
        assertEquals("存储权限|用于保存和读取您选择的照片|去设置|相机权限|用于拍摄照片进行测脸|去设置|电话权限|用于读取设备状态，保障帐户安全|去设置",
                String.join("|", AppRun.texts(screen.viewBiding.getRoot())));

        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // Statuses are re-read only on resume, so every change of granted permissions is followed
        // by a pause and resume.
        c.pause().resume();
        assertEquals("已开启", status(screen.viewBiding.storageItem));
        assertEquals("已开启", status(screen.viewBiding.cameraItem));
        assertEquals("去设置", status(screen.viewBiding.phoneItem));
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        c.pause().resume();
        assertEquals("去设置", status(screen.viewBiding.cameraItem));

        // A tap opens this app's page in the system settings; a second tap at once is ignored.
        AppRun.idleFor(1000);
        screen.viewBiding.phoneItem.findViewById(R.id.itemLayout).performClick();
        screen.viewBiding.phoneItem.findViewById(R.id.itemLayout).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
        // getNextStartedActivity consumes each intent it returns, so null here means the second
        // click queued nothing after the first.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
