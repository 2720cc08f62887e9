/*
 * Exercises MainActivity's drawer and menu items against a fresh MainActivity per test on category
 * 20. Menu helpers click an item and read the next started intent from the Robolectric shadow.
 * Connectivity is switched by replacing the shadow ConnectivityManager's active network. The tests
 * also cover the exit dialog, the double back press window, and NoInternetActivity's retry, which
 * closes only once the network is back.
 */
package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;

import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.NoInternetActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Rebuilt in startMain before every test, so clicks in one test never see another's state.
     */
    private MainActivity main;

    @Before
    public void startMain() throws Exception {
        Host.serveQuotes("20\t1\tHappy one");
        main = Host.startMain("20", "Happiness");
    }

    private Intent menu(int item) {
        main.findViewById(item).performClick();
        // Returns null when the click starts nothing, and consumes the intent so the next call
        // sees only later starts.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. Otherwise a connected Wi-Fi network is
        // installed.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void drawerOpensFromItsButtonAndOtherClicksCloseIt() {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        main.findViewById(R.id.imgDrawer).performClick();
        // The drawer slides over frames, so its state is asserted only after settle has drawn
        // them.
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.llHomeMenu).performClick();
        settle();
        assertFalse(drawer.isDrawerVisible(Gravity.START));
    }

    /** Draws frames for a second: the drawer slides as it is drawn. */
    private void settle() {
        // 60 frames of 16 ms come to about a second of animation. Each frame advances the looper
        // clock and then draws the whole window into an off-screen 320 by 470 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void feedbackShareRateAndMoreLeaveTheApp() {
        Intent feedback = menu(R.id.llFeedbackMenu);
        // Feedback is a send intent with one recipient address and the app name as subject.
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertArrayEquals(new String[]{"feedback@developer.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Quotes Creator", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent share = menu(R.id.llShareMenu);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps a send intent in a chooser, and its text ends with the app's own package id.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + main.getPackageName()));

        // Rate points at the store page for this package, and More opens the developer's store
        // page.
        assertEquals("market://details?id=" + main.getPackageName(), menu(R.id.llRateMenu).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", menu(R.id.llMoreMenu).getDataString());
    }

    @Test
    public void privacyPolicyNeedsNetwork() {
        // Online by default, the policy opens. After setOnline(false) the same item starts
        // NoInternetActivity instead.
        assertEquals(PrivacyPolicyActivity.class.getName(), menu(R.id.llPrivacyMenu).getComponent().getClassName());
        setOnline(false);
        assertEquals(NoInternetActivity.class.getName(), menu(R.id.llPrivacyMenu).getComponent().getClassName());
    }

    @Test
    public void exitAsksFirst() {
        main.findViewById(R.id.llExitMenu).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative dismisses the dialog and keeps the activity. The second round's positive button
        // finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.llExitMenu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithin2SecondsLeaves() {
        main.onBackPressed();
        assertEquals("Click back again to Exit...", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2100 ms outlasts the 2 s window, so the next press only shows the toast again. The press
        // right after it falls inside the window and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noInternetRetryClosesOnlyOnceOnlineAndBackIsBlocked() {
        NoInternetActivity screen = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        // Back is swallowed here, so only a successful retry can close the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        setOnline(false);
        screen.findViewById(R.id.tvRetry).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The progress dialog is gone by 1500 ms. Offline, the screen stays open, but the same
        // wait while online finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());

        setOnline(true);
        screen.findViewById(R.id.tvRetry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(screen.isFinishing());
    }
}
