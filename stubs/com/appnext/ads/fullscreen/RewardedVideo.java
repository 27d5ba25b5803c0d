// Stand-in for the Appnext SDK: it is the client of an ad service that is not rebuilt.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo {
    private final String placementId;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        this.onAdOpened = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    /**
     * Drops the callback, so no click is reported, unlike the real SDK.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        this.onVideoEnded = callback;
    }

    public void setRewardsUserId(String userId) {
    }

    public void setRewardsTransactionId(String transactionId) {
    }

    public void setRewardsRewardTypeCurrency(String currency) {
    }

    public void setRewardsAmountRewarded(String amount) {
    }

    /**
     * Calls back at once for any non-empty id; the real SDK loads over the network.
     */
    public void loadAd() {
        this.loaded = this.placementId != null && !this.placementId.isEmpty();
        if (this.loaded) {
            this.onAdLoaded.adLoaded(this.placementId);
        } else {
            this.onAdError.adError("no placement id");
        }
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    /** Plays the whole ad; it is no longer loaded once it has played. */
    public void showAd() {
        this.loaded = false;
        this.onAdOpened.adOpened();
        this.onVideoEnded.videoEnded();
        this.onAdClosed.onAdClosed();
    }
}
