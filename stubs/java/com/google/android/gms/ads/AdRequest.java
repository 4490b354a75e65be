/* Stand-in for Google Mobile Ads' request (see AdView). */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code the SDK reports for a request it refuses, such as one without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
