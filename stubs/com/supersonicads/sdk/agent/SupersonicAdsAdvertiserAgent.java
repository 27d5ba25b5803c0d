// Stand-in for the Supersonic SDK: it is the client of an ad service that is not rebuilt.
package com.supersonicads.sdk.agent;

import android.content.Context;

public class SupersonicAdsAdvertiserAgent {
    private static final SupersonicAdsAdvertiserAgent INSTANCE = new SupersonicAdsAdvertiserAgent();

    public static SupersonicAdsAdvertiserAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Reports nothing, unlike Supersonic's advertiser agent.
     */
    public void reportAppStarted(Context context) {
    }
}
