// Stand-in for the Google Mobile Ads InterstitialAd, written from the game's calls, not from any
// published source of the SDK. No ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** No ad is served: the unit and the request change nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
