package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's interstitial: no ad network is reached here, so no ad loads unless a
 * test sets ready. Showing a ready ad spends it and closes it at once.
 */
public class InterstitialAd {

    public static boolean ready;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onAdClosed();
    }
}
