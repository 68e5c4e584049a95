package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

/**
 * Stand-in for Appnext's interstitial: no ad network is reached here, so no ad loads unless a
 * test sets ready. Showing a ready ad spends it and closes it at once.
 */
public class Interstitial {

    public static boolean ready;
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public boolean isAdLoaded() {
        return ready;
    }

    public void showAd() {
        ready = false;
        onAdClosed.onAdClosed();
    }
}
