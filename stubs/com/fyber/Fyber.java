// Stand-in for the Fyber SDK: it is the client of an ad service that is not rebuilt.
package com.fyber;

import android.app.Activity;

public class Fyber {
    /** The app id of the last start; requests are filled only when it is non-empty. */
    public static String startedAppId;
    private final String appId;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withUserId(String userId) {
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public void start() {
        startedAppId = this.appId;
    }
}
