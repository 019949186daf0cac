// Stand-in for the Google Mobile Ads AdRequest, written from the game's calls, not from any
// published source of the SDK.
package com.google.android.gms.ads;

/** An ad request; it carries nothing here. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
