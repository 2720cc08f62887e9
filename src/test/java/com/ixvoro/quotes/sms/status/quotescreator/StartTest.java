package com.ixvoro.quotes.sms.status.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixvoro.quotes.sms.status.quotescreator.activities.CategoryActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.MainActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.NoInternetActivity;
import com.ixvoro.quotes.sms.status.quotescreator.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private Intent startFromSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunCopiesDatabaseAndOpensCategoryScreen() {
        Intent next = startFromSplash();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IsFromSplash", next.getStringExtra("IsFrom"));
        assertTrue(app.getDatabasePath("Quotes.db").exists());
    }

    @Test
    public void pauseOrBackDuringTheDelayDropsThePendingSwitch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        assertNotNull(shadowApp.getNextStartedActivity());
        assertNull(shadowApp.getNextStartedActivity());

        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void storedCategoryOpensMain() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SelCatId", "47").apply();
        assertEquals(MainActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }

    @Test
    public void offlineOpensNoInternetScreen() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(NoInternetActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }
}
