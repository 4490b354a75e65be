/* Stand-in for Google Mobile Ads (the ad network can't be had): nothing to set up. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
