// Ad SDK stand-in (the SDK is not served here): a banner view that fetches nothing. A load reports
// "loaded" to its listener on the main thread, as the SDK does after its request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        AdListener.deliverLoaded(() -> adListener);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
