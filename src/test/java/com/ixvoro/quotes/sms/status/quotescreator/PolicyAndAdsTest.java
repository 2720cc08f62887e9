/*
 * Covers the privacy policy screen and the ad rules. The page loads in a WebView with JavaScript
 * and SslWebViewClient. A bottom banner shows unless the IsPurchased preference is set. SSL errors
 * raise a dialog naming the error kind, whose OK cancels the load. Links to the page's host stay
 * in the WebView while others open outside. CommonHelper loads a new interstitial only on certain
 * calls.
 */
package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.PrivacyPolicyActivity;
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper;
import com.ixvoro.quotes.sms.status.quotescreator.custom.SslWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PolicyAndAdsTest {

    private static void purchased() {
        // Written before the activities are built, so each reads the flag when it sets up its
        // banner.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("IsPurchased", true).apply();
    }

    @Test
    public void privacyPolicyLoadsPageWithBannerAndBackCloses() {
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://legal.example/policy", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(page).getWebViewClient() instanceof SslWebViewClient);
        // The banner's visibility is settled by posted work, so the looper runs before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adViewBottom).getVisibility());

        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void purchasedUserGetsNoBanner() {
        purchased();
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag set, both screens must hide the banner entirely, GONE rather than
        // INVISIBLE.
        assertEquals(View.GONE, screen.findViewById(R.id.adViewBottom).getVisibility());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.adViewBottom).getVisibility());
    }

    @Test
    public void mainShowsBannerOnceLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adViewBottom).getVisibility());
    }

    private static class Handler extends SslErrorHandler {
        /**
         * Stays empty unless the client calls proceed or cancel.
         */
        String answer = "";

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    /**
     * Builds a screen only as a Context, calls onReceivedSslError directly, and checks the dialog
     * text, which is the kind message plus a fixed sentence. It then presses OK and returns which
     * handler method the dialog called.
     */
    private static String sslAnswer(int error, String expectedMessage) {
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        Handler handler = new Handler();
        new SslWebViewClient(screen).onReceivedSslError(screen.findViewById(R.id.wvPrivacyPolicy), handler,
                new SslError(error, new SslCertificate("to", "by", "2020", "2030"), "https://legal.example/"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(expectedMessage + " The page can't be opened securely.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handler.answer;
    }

    @Test
    public void sslErrorDialogTellsTheKindAndOkCancelsTheLoad() {
        assertEquals("cancel", sslAnswer(SslError.SSL_NOTYETVALID, "The certificate is not yet valid."));
        assertEquals("cancel", sslAnswer(SslError.SSL_EXPIRED, "The certificate has expired."));
        assertEquals("cancel", sslAnswer(SslError.SSL_IDMISMATCH, "The certificate Hostname mismatch."));
        assertEquals("cancel", sslAnswer(SslError.SSL_UNTRUSTED, "The certificate authority is not trusted."));
        // SSL_INVALID has no message of its own and gets the generic one. For every kind, OK
        // cancels.
        assertEquals("cancel", sslAnswer(SslError.SSL_INVALID, "SSL Certificate Error"));
    }

    @Test
    public void ownHostLinksStayAndOthersOpenOutside() {
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.wvPrivacyPolicy);
        SslWebViewClient client = new SslWebViewClient(screen);
        // False means the link stays in the WebView. True means the client handled it by starting
        // an ACTION_VIEW activity from the application context.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.example.com/terms"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://other.example.org/"));
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example.org/", outside.getDataString());
        // Non-web schemes are also handed to an outside activity.
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:someone@example.com"));
        assertEquals("mailto:someone@example.com", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void interstitialLoadsOnTheSecondSixthAndEighthCalls() throws Exception {
        // Both fields are private statics on the CommonHelper object, so reflection reads them
        // with a null receiver.
        Field count = CommonHelper.class.getDeclaredField("interstitialShowCount");
        Field ad = CommonHelper.class.getDeclaredField("interstitialAd");
        count.setAccessible(true);
        ad.setAccessible(true);
        // Reset so the sequence is counted from zero whatever earlier calls left behind.
        count.setInt(null, 0);
        StringBuilder loads = new StringBuilder();
        Object last = ad.get(null);
        for (int call = 1; call <= 8; call++) {
            CommonHelper.INSTANCE.maybeShowInterstitial(RuntimeEnvironment.getApplication());
            // A load is detected as a new ad object, compared by reference, after a call.
            if (ad.get(null) != last) {
                loads.append(call).append(' ');
                last = ad.get(null);
            }
        }
        // Over 8 calls, new ads appear exactly after calls 2, 6 and 8.
        assertEquals("2 6 8 ", loads.toString());
    }
}
