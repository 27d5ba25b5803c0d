// Stand-in for the Fyber SDK: it is the client of an ad service that is not rebuilt.
package com.fyber.ads;

import android.content.Intent;

public enum AdFormat {
    OFFER_WALL, REWARDED_VIDEO;

    public static AdFormat fromIntent(Intent intent) {
        return valueOf(intent.getStringExtra("ad_format"));
    }
}
