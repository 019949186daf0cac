// Stand-in for the Google Mobile Ads AdSize, written from the game's calls, not from any
// published source of the SDK.
package com.google.android.gms.ads;

/** A banner size; nothing is drawn, so it carries nothing here. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
