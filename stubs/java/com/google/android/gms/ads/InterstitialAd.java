// Stand-in for the ad SDK's interstitial ad. With no ad network, every load fails on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Every load fails, unlike the real ad.
        handler.post(() -> listener.onAdFailedToLoad(2));
    }

    /**
     * Closes at once, showing nothing.
     */
    public void show() {
        listener.onAdClosed();
    }
}
