package com.ixvoro.quotes.sms.status.quotescreator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.quotes.sms.status.quotescreator.activities.SplashActivity;
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app as a launcher would, under Robolectric: the splash, its hand-off after 2 s, then
 * the screen it opens, whose texts are printed and whose picture is saved to target/screen.png.
 * -Dstart.category=ID starts with that category stored; -Dstart.offline=true without network.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.startQuotesServer(Paths.get("stubs/server/quotes.tsv"));
        Context app = RuntimeEnvironment.getApplication();
        String category = System.getProperty("start.category");
        if (category != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SelCatId", category)
                    .putString("SelCatName", CommonHelper.INSTANCE.getCategoryById(app, category).getCategoryName()).apply();
        }
        if (Boolean.getBoolean("start.offline")) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        Host.runUntil(() -> false, 3000);

        System.out.println("Opened " + screen.getClass().getSimpleName() + ", showing:");
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        root.setDrawingCacheEnabled(true);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            Bitmap.createBitmap(root.getDrawingCache()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
