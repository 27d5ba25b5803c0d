// Stand-in for the AdColony SDK: it is the client of an ad service that is not rebuilt.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return this.zoneId;
    }

    /** Plays the whole ad: the reward, then the close. */
    public void show() {
        // Rewards and closes at once; the SDK's ad plays first.
        AdColony.rewardListener.onReward(new AdColonyReward());
        this.listener.onClosed(this);
    }
}
