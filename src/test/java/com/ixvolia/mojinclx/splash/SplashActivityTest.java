/*
 * Checks the splash screen's consent flow. On a first launch a dialog asks for consent: agreeing
 * stores it, starts the analytics and social SDKs and opens MainActivity, while declining closes
 * the splash alone. The dialog's two links open the privacy and agreement pages. With consent
 * already stored and a user logged in, no dialog shows and MainActivity opens once the backend has
 * answered.
 */
package com.ixvolia.mojinclx.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvolia.mojinclx.main.MainActivity;
import com.velnonex.ding.mine.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.AnalyticsSdk;
import app.legal.AgreementUrls;
import login.LoginManager;
import social.SocialSdk;
import testutil.AppRun;
import testutil.WithServer;
import user.ProtocolState;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends WithServer {

    private static AlertDialog consentDialog() {
        // Returns null when no dialog is showing; the cast assumes the shown dialog is the
        // AppCompat AlertDialog.
        return (AlertDialog) AppRun.shownDialog();
    }

    @Test
    public void agreeingStoresConsentStartsTheDeferredSdksAndOpensMain() {
        // Both SDK markers are reset first, so the later asserts prove that agreeing set them, and
        // the check after launch proves the launch alone does not start analytics.
        AnalyticsSdk.INSTANCE.key = null;
        SocialSdk.INSTANCE.initialized = false;
        Activity splash = AppRun.launch();
        assertNull(AnalyticsSdk.INSTANCE.key);
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued work from the click run before the asserts.
        AppRun.idle();

        assertTrue(ProtocolState.isAccepted());
        assertEquals("analytics_mojinclx", AnalyticsSdk.INSTANCE.key);
        assertTrue(SocialSdk.INSTANCE.initialized);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaterLaunchSkipsTheDialogAndALoggedInUserWaitsForTheBills() {
        ProtocolState.accept();
        LoginManager.login("u1", "小明", "", "WX-APP");
        Activity splash = AppRun.launch();

        // Stored consent means no dialog on this launch.
        assertNull(AppRun.shownDialog());
        // The bills come from the backend first; MainActivity opens when they answer.
        AppRun.waitFor(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void neverClosesTheAppWithoutConsent() {
        Activity splash = AppRun.launch();
        consentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(ProtocolState.isAccepted());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachLinkOpensItsOwnPage() {
        Activity splash = AppRun.launch();
        TextView message = consentDialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The dialog message carries exactly two clickable spans, privacy first and agreement
        // second, as the order of the asserts below shows.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // Each link starts WebActivity; the intents are read in turn so each one's extras can be
        // checked on their own.
        links[0].onClick(message);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        links[1].onClick(message);
        Intent agreement = shadowOf(splash).getNextStartedActivity();

        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(AgreementUrls.instance.privacyUrl(), privacy.getStringExtra("key_url"));
        assertEquals("隐私政策", privacy.getStringExtra("key_title"));
        assertEquals(AgreementUrls.instance.agreementUrl(), agreement.getStringExtra("key_url"));
        assertEquals("服务协议", agreement.getStringExtra("key_title"));
        // Following a link leaves the splash open, so the user can still answer the dialog.
        assertFalse(splash.isFinishing());
    }
}
