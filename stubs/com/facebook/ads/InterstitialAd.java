// Stand-in for the Facebook Audience Network SDK: it is the client of an ad service that is not rebuilt.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once, filling any non-empty id; the real SDK answers after a network request.
     */
    public void loadAd() {
        if (this.placementId == null || this.placementId.isEmpty()) {
            this.listener.onError(this, new AdError());
        } else {
            this.listener.onAdLoaded(this);
        }
    }

    public void show() {
        this.listener.onInterstitialDisplayed(this);
        this.listener.onLoggingImpression(this);
        this.listener.onInterstitialDismissed(this);
    }

    /** No callbacks come after it. */
    public void destroy() {
        this.listener = null;
    }
}
