/*
 * Holds the API base URL for the whole app: the constructor loads the native library, onCreate
 * decodes the string it returns from Base64 as UTF-8, and Companion.getBaseUrl hands the stored
 * static value to other code.
 */
package com.ixvoro.quotes.sms.status.quotescreator.common;

import android.app.Application;
import android.util.Base64;

public final class AppController extends Application {
    public static final Companion Companion = new Companion(null);
    private static String baseUrl = "";

    private native String getApiBaseUrl();

    @Override
    public void onCreate() {
        super.onCreate();
        // The API base URL is delivered Base64-encoded by the native library.
        baseUrl = new String(Base64.decode(getApiBaseUrl(), Base64.DEFAULT), kotlin.text.Charsets.UTF_8);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getBaseUrl() {
            return AppController.baseUrl;
        }
    }

    public AppController() {
        // Loaded in the constructor so that the native getApiBaseUrl is bound before onCreate
        // calls it.
        System.loadLibrary("Keys");
    }
}
