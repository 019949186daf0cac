// Stand-in for the Google Mobile Ads InterstitialAd, written from the game's calls, not from any
// published source of the SDK. No ad is ever served.
package com.google.android.gms.ads;

/** A full-screen ad that never loads. */
public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
