/* Stand-in for Facebook Audience Network's ad (see AdView). */
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
