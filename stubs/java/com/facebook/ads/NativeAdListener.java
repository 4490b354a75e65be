/* Stand-in for Facebook Audience Network's native ad listener (see AdView). */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
