// Stand-in for the AdColony SDK: it is the client of an ad service that is not rebuilt.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    /**
     * Drops the flag; the SDK's options keep it.
     */
    public AdColonyAdOptions enableConfirmationDialog(boolean enabled) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enabled) {
        return this;
    }
}
