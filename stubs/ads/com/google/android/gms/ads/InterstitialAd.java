// Ad SDK stand-in (the SDK is not served here): an interstitial that fetches and shows nothing. A
// load reports "loaded" to its listener on the main thread; show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdListener.deliverLoaded(() -> adListener);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void show() {
    }
}
