package com.appnext.core.callbacks;

/** Stand-in for Appnext's close callback. */
public interface OnAdClosed {
    void onAdClosed();
}
