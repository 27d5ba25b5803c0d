// Stand-in for the NativeX SDK: it is the client of an ad service that is not rebuilt.
package com.nativex.monetization;

import android.app.Activity;
import android.content.Context;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class MonetizationManager {
    /** Each fetched placement that is not yet shown, with the listener that fetched it. */
    private static final Map<String, OnAdEventV2> fetched = new HashMap<String, OnAdEventV2>();

    public static void createSession(Context context, String appId, String userId, SessionListener listener) {
        fetched.clear();
        boolean success = appId != null && !appId.isEmpty();
        listener.createSessionCompleted(success, success, "stand-in");
    }

    public static void fetchAd(Activity activity, String placement, OnAdEventV2 listener) {
        AdEvent event = fetched.containsKey(placement) ? AdEvent.ALREADY_FETCHED : AdEvent.FETCHED;
        fetched.put(placement, listener);
        listener.onEvent(event, new AdInfo(placement), "fetched");
    }

    /** Plays a fetched placement to the listener that fetched it; one not fetched shows nothing. */
    public static void showAd(Activity activity, String placement, OnAdEventV2 listener) {
        OnAdEventV2 fetcher = fetched.remove(placement);
        if (fetcher != null) {
            // Converts at once without displaying anything, unlike NativeX, which shows the ad
            // before reporting a conversion.
            fetcher.onEvent(AdEvent.AD_CONVERTED, new AdInfo(placement), "converted");
            fetcher.onEvent(AdEvent.DISMISSED, new AdInfo(placement), "dismissed");
        }
    }
}
