/* Stand-in for Facebook Audience Network (the ad network can't be had): nothing to set up. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
