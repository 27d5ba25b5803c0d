// Stand-in for the Fyber SDK: it is the client of an ad service that is not rebuilt.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

abstract class Requester {
    private final RequestCallback callback;
    private final AdFormat adFormat;

    Requester(RequestCallback callback, AdFormat adFormat) {
        this.callback = callback;
        this.adFormat = adFormat;
    }

    /** Gives an intent that carries its ad format once Fyber was started with an app id. */
    public void request(Context context) {
        // Answers at once from the app id, unlike Fyber, which queries its server.
        if (Fyber.startedAppId == null || Fyber.startedAppId.isEmpty()) {
            this.callback.onAdNotAvailable(this.adFormat);
        } else {
            this.callback.onAdAvailable(new Intent().putExtra("ad_format", this.adFormat.name()));
        }
    }
}
