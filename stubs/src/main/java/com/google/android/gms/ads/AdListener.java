// Stand-in for the Google Mobile Ads AdListener, written from the game's calls, not from any
// published source of the SDK.
package com.google.android.gms.ads;

/** Hears how an ad load went; both callbacks do nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
