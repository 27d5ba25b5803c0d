// Stand-in for the Mobvista SDK: it is the client of an ad service that is not rebuilt.
package com.mobvista.msdk.out;

import android.app.Activity;

public class MVRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        this.ready = this.unitId != null && !this.unitId.isEmpty();
        if (this.ready) {
            this.listener.onVideoLoadSuccess();
        } else {
            this.listener.onVideoLoadFail();
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    public void show(String rewardId) {
        this.listener.onAdShow();
        this.ready = false;
        // Closes at once as fully watched, unlike Mobvista, which plays the video first.
        this.listener.onAdClose(true, rewardId, 1);
    }
}
