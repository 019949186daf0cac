// Stand-in for the Google Mobile Ads banner view, written from the game's calls, not from any
// published source of the SDK. No ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** An empty banner view: every load fails with "no fill" (code 3). */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** No ad is served: the size and the unit change nothing. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Reports onAdFailedToLoad(3) on the main looper; the listener is read when that runs, so one
     * set right after loadAd (as the game does) still hears it.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener l = listener;
                if (l != null) {
                    l.onAdFailedToLoad(3);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
