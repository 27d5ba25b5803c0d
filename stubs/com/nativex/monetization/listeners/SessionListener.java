// Stand-in for the NativeX SDK: it is the client of an ad service that is not rebuilt.
package com.nativex.monetization.listeners;

public interface SessionListener {
    void createSessionCompleted(boolean isSuccessful, boolean containsOffers, String network);
}
