/*
 * Callback that the ad listeners use to tell a host whether an ad loaded or failed.
 */
package app.ads;

public interface AdListener {
    void onAdLoaded();
    void onAdFailed();
}
