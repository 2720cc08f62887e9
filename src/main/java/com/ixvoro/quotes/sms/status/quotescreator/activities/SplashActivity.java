/*
 * Full-screen launch screen. onCreate loads the splash image with Glide and makes sure the local
 * quotes database file exists. Every onResume checks the network and either schedules a 2-second
 * switch to the next screen or opens NoInternetActivity on top. Splash is not finished in the
 * offline case, so when that screen closes it resumes here and the check runs again. The switch
 * chooses MainActivity when a category id is saved under SelCatId, otherwise CategoryActivity, and
 * then finishes the splash.
 */
package com.ixvoro.quotes.sms.status.quotescreator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.ixvoro.quotes.sms.status.quotescreator.R;
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper;
import com.ixvoro.quotes.sms.status.quotescreator.database.QuotesDatabase;

import java.util.HashMap;

public final class SplashActivity extends AppCompatActivity {

    private HashMap<Integer, View> viewCache;
    /**
     * Shared by openNextScreen and onPause so a pending switch can be removed before it fires.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadSplashImage();
    }

    private void loadSplashImage() {
        try {
            Glide.with(this).load(R.drawable.splash)
                    .into((AppCompatImageView) findCachedView(R.id.imgSplash));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called for its side effect. On first launch openDatabase copies the bundled file into
        // the database path, and a copy failure surfaces here as a RuntimeException.
        new QuotesDatabase(this).openDatabase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from NoInternetActivity.
        checkNetworkAndProceed();
    }

    @Override
    protected void onPause() {
        // A pause or Back drops the pending switch, so only the one posted by the last resume runs.
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    private void checkNetworkAndProceed() {
        if (CommonHelper.INSTANCE.isNetworkAvailable(this)) {
            openNextScreen();
        } else {
            // The splash stays in the back stack so it resumes and checks again once the offline
            // screen finishes.
            startActivity(new Intent(this, NoInternetActivity.class));
        }
    }

    private void openNextScreen() {
        handler.postDelayed(() -> {
            String aSelCatId = PreferenceManager.getDefaultSharedPreferences(this).getString("SelCatId", "");
            Intent aIntent;
            // The empty default means no saved category. For example, "3" opens MainActivity,
            // while "" opens CategoryActivity.
            if (aSelCatId != null && aSelCatId.length() > 0) {
                aIntent = new Intent(this, MainActivity.class);
            } else {
                aIntent = new Intent(this, CategoryActivity.class);
                aIntent.putExtra("IsFrom", "IsFromSplash");
            }
            startActivity(aIntent);
            // Must follow startActivity to apply the fade to this switch.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            // Finishing removes the splash, so Back from the next screen does not return here.
            finish();
        }, 2000L);

    }

    // Looks up a view by id and caches it for later lookups.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
