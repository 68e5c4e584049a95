package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's ad. */
public class Ad {
}
