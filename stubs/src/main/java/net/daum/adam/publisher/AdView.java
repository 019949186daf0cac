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

    private OnAdClickedListener clickedListener;
    private OnAdFailedListener failedListener;
    private OnAdLoadedListener loadedListener;
    private OnAdWillLoadListener willLoadListener;
    private OnAdClosedListener closedListener;
    private String clientId;
    private int requestInterval;
    private AnimationType animationType;

    public AdView(Context context) {
        super(context);
    }

    public void setOnAdClickedListener(OnAdClickedListener l) {
        clickedListener = l;
    }

    public void setOnAdFailedListener(OnAdFailedListener l) {
        failedListener = l;
    }

    public void setOnAdLoadedListener(OnAdLoadedListener l) {
        loadedListener = l;
    }

    public void setOnAdWillLoadListener(OnAdWillLoadListener l) {
        willLoadListener = l;
    }

    public void setOnAdClosedListener(OnAdClosedListener l) {
        closedListener = l;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /** Seconds between requests. */
    public void setRequestInterval(int seconds) {
        requestInterval = seconds;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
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
