// Stand-in for the NativeX SDK: it is the client of an ad service that is not rebuilt.
package com.nativex.monetization.enums;

public enum AdEvent {
    ALREADY_FETCHED, FETCHED, ERROR, EXPIRED, AD_CONVERTED, DISMISSED, NO_AD
}
