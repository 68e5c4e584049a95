package com.google.ads.consent;

import android.content.Context;

/**
 * Stand-in for the consent SDK: no consent server is reached here, so an update answers an
 * unknown status and the location stays unknown. A test may set outsideEea, or failure to make
 * the update fail with that message.
 */
public class ConsentInformation {

    public static boolean outsideEea;
    public static String failure;
    private static ConsentInformation instance = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (failure != null) {
            listener.onFailedToUpdateConsentInfo(failure);
        } else {
            listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
        }
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return !outsideEea;
    }
}
