/*
 * Shows a fixed policy page in a WebView, with a back icon that closes the screen. A bottom banner
 * ad appears unless the default shared preferences hold IsPurchased as true. onCreate wires the
 * back listener first, then configures and loads the page, then decides on the ad.
 */
package com.ixvoro.quotes.sms.status.quotescreator.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.ixvoro.quotes.sms.status.quotescreator.R;
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper;
import com.ixvoro.quotes.sms.status.quotescreator.custom.SslWebViewClient;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public final class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Id-to-view map, created lazily on the first findCachedView call.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setupBackButton();
        loadPrivacyPolicy();
        // A missing key reads as false, so the ad shows until the purchase flag is stored as true.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("IsPurchased", false)) {
            CommonHelper.INSTANCE.loadBannerAd((AdView) findViewById(R.id.adViewBottom));
        }
    }

    private void setupBackButton() {
        findCachedView(R.id.imgBack).setOnClickListener(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadPrivacyPolicy() {
        try {
            WebView webView = (WebView) findCachedView(R.id.wvPrivacyPolicy);
            webView.getSettings().setJavaScriptEnabled(true);
            // Page loading events go to SslWebViewClient, which is built with this activity.
            webView.setWebViewClient(new SslWebViewClient(this));
            webView.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            webView.getSettings().setDisplayZoomControls(false);
            webView.loadUrl("https://legal.example/policy");
        } catch (Exception e) {
            e.printStackTrace();
        }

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
