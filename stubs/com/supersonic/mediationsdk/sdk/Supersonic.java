// Stand-in for the Supersonic SDK: it is the client of an ad service that is not rebuilt.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public class Supersonic {
    private RewardedVideoListener rewardedVideoListener;
    private OfferwallListener offerwallListener;
    private boolean rewardedVideoAvailable;
    private boolean offerwallAvailable;

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.rewardedVideoListener = listener;
    }

    public void setOfferwallListener(OfferwallListener listener) {
        this.offerwallListener = listener;
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        // Availability follows the app key alone, unlike Supersonic, which loads ads from its
        // servers.
        this.rewardedVideoAvailable = appKey != null && !appKey.isEmpty();
        if (this.rewardedVideoAvailable) {
            this.rewardedVideoListener.onRewardedVideoInitSuccess();
            this.rewardedVideoListener.onVideoAvailabilityChanged(true);
        } else {
            this.rewardedVideoListener.onRewardedVideoInitFail(new SupersonicError());
        }
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        this.offerwallAvailable = appKey != null && !appKey.isEmpty();
        if (this.offerwallAvailable) {
            this.offerwallListener.onOfferwallInitSuccess();
        } else {
            this.offerwallListener.onOfferwallInitFail(new SupersonicError());
        }
    }

    public boolean isRewardedVideoAvailable() {
        return this.rewardedVideoAvailable;
    }

    public boolean isOfferwallAvailable() {
        return this.offerwallAvailable;
    }

    public void showRewardedVideo() {
        // Runs the whole open, play, reward and close sequence at once and shows nothing, unlike
        // Supersonic, which plays a real video.
        this.rewardedVideoListener.onRewardedVideoAdOpened();
        this.rewardedVideoListener.onVideoStart();
        this.rewardedVideoListener.onVideoEnd();
        this.rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        this.rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public void showOfferwall() {
        this.offerwallListener.onOfferwallOpened();
        this.offerwallListener.onOfferwallClosed();
    }
}
