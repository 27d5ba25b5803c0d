// Stand-in for the Supersonic SDK: it is the client of an ad service that is not rebuilt.
package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

public interface OfferwallListener {
    void onOfferwallInitSuccess();

    void onOfferwallInitFail(SupersonicError supersonicError);

    void onOfferwallOpened();

    void onOfferwallShowFail(SupersonicError supersonicError);

    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onGetOfferwallCreditsFail(SupersonicError supersonicError);

    void onOfferwallClosed();
}
