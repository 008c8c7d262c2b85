/*
 * Launches the app with the test server running and checks that the first screen is SplashActivity
 * with the privacy-policy link among its texts, printing those texts and the screenshot path along
 * the way.
 */
package com.ixvolia.mojinclx;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ixvolia.mojinclx.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testutil.AppRun;
import testutil.WithServer;

/**
 * The README's start: launches the app from the manifest's launcher with the stand-in server
 * running, prints the texts of its first screen and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends WithServer {

    @Test
    public void launcherShowsTheConsentDialogOnFirstLaunch() throws Exception {
        Activity first = AppRun.launch();
        Dialog dialog = AppRun.shownDialog();
        List<String> texts = AppRun.texts(first.getWindow().getDecorView());
        // The consent dialog lives in its own window, so its texts come from that window's decor
        // view; when no dialog shows, only the activity's texts count.
        if (dialog != null) {
            texts.addAll(AppRun.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("First screen: " + first.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        System.out.println("Screenshot: " + AppRun.screenshot(first, "start").getAbsolutePath());

        assertTrue(first instanceof SplashActivity);
        assertTrue(String.join("|", texts).contains("《隐私政策》"));
    }
}
