// Ad SDK stand-in (the SDK is not served here): the callbacks of a banner or interstitial.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** Posts "loaded" to the listener that is set when the main thread gets to it. */
    static void deliverLoaded(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdLoaded();
            }
        });
    }
}
