// Stand-in for the ads service's full-screen ad (not served here). No network: a load completes on
// the main looper LOAD_MILLIS after it is asked for, and show() counts as an ad the user closes at
// once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final long LOAD_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.postDelayed(() -> loaded = true, LOAD_MILLIS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only posts onAdClosed, unlike the library, which displays an ad.
     */
    public void show() {
        loaded = false;
        handler.post(() -> adListener.onAdClosed());
    }
}
