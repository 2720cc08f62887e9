/*
 * Shows an offline screen that can only be left through a retry tap. Each tap shows a
 * non-cancelable spinner and posts a check 1.5 seconds later on the main thread. The check hides
 * the spinner and closes the screen only if CommonHelper reports a network. Views are fetched
 * through a lazily built id-to-view map.
 */
package com.ixvoro.quotes.sms.status.quotescreator.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.ixvoro.quotes.sms.status.quotescreator.R;
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper;

import java.util.HashMap;

public final class NoInternetActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the latest dialog. Each retry builds a new one, so dismissProgressDialog only acts on
     * the most recent.
     */
    private ProgressDialog progressDialog;
    /**
     * Created on first lookup rather than with the activity.
     */
    private HashMap<Integer, View> viewCache;

    // Back navigation is blocked on this screen; the press is only logged.
    @Override
    public void onBackPressed() {
        Log.e("<><>", "onBackPressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        setupRetryButton();
    }

    private void setupRetryButton() {
        findCachedView(R.id.tvRetry).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvRetry) {
            retryConnection();
        }
    }

    private void retryConnection() {
        showProgressDialog();
        // A no-argument Handler binds to the current thread's looper, which is the main thread
        // here because onClick runs there.
        new Handler().postDelayed(() -> {
            dismissProgressDialog();
            // With no network, the spinner is gone and the screen simply stays; the user must tap
            // retry again.
            if (CommonHelper.INSTANCE.isNetworkAvailable(this)) {
                finish();
            }
        }, 1500L);
    }

    private void showProgressDialog() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Non-cancelable, so Back or an outside tap cannot hide it before the delayed check
            // runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void dismissProgressDialog() {
        try {
            // Stays null if no dialog was ever constructed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

    }

    // Looks up a view by id and caches it for later lookups.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is also stored, but the next get returns null again, so a missing id is
        // looked up on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
