// Stand-in for the Adam SDK's banner view, written from the game's calls, not from any published
// source of the SDK. No ad is ever served.
package net.daum.adam.publisher;

import android.content.Context;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

/** An empty banner view: each time it is attached to a window it reports OnAdFailed(NO_AD). */
public class AdView extends View {
    public interface OnAdClickedListener {
        void OnAdClicked();
    }

    public interface OnAdFailedListener {
        void OnAdFailed(AdError error, String message);
    }

    public interface OnAdLoadedListener {
        void OnAdLoaded();
    }

    public interface OnAdWillLoadListener {
        void OnAdWillLoad(String url);
    }

    public interface OnAdClosedListener {
        void OnAdClosed();
    }

    public enum AnimationType {
        FLIP_HORIZONTAL
    }

    private OnAdFailedListener failedListener;

    public AdView(Context context) {
        super(context);
    }

    /** No ad is served: of the listeners only the failed one is ever told anything. */
    public void setOnAdClickedListener(OnAdClickedListener l) {
    }

    public void setOnAdFailedListener(OnAdFailedListener l) {
        failedListener = l;
    }

    public void setOnAdLoadedListener(OnAdLoadedListener l) {
    }

    public void setOnAdWillLoadListener(OnAdWillLoadListener l) {
    }

    public void setOnAdClosedListener(OnAdClosedListener l) {
    }

    /** No ad is requested: the client, the interval and the animation change nothing. */
    public void setClientId(String clientId) {
    }

    public void setRequestInterval(int seconds) {
    }

    public void setAnimationType(AnimationType type) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                OnAdFailedListener l = failedListener;
                if (l != null) {
                    l.OnAdFailed(AdError.NO_AD, "no ad: stand-in");
                }
            }
        });
    }
}
