// Stand-in for the AdColony SDK: it is the client of an ad service that is not rebuilt.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class AdColony {
    static AdColonyRewardListener rewardListener;
    private static String appId;
    private static List<String> zoneIds;

    public static void configure(Activity activity, AdColonyAppOptions appOptions, String appId, String... zoneIds) {
        AdColony.appId = appId;
        AdColony.zoneIds = Arrays.asList(zoneIds);
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /** Fills a non-empty zone that was configured with a non-empty app id. */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions adOptions) {
        // Answers at once from the configured ids, where the real SDK answers later from its
        // servers.
        if (appId != null && !appId.isEmpty() && zoneId != null && !zoneId.isEmpty() && zoneIds.contains(zoneId)) {
            listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        } else {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
        }
    }
}
