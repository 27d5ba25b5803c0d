// Stand-in for the AdColony SDK: it is the client of an ad service that is not rebuilt.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    /**
     * Drops the id; the SDK keeps it.
     */
    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }
}
