// Stand-in for the NativeX SDK: it is the client of an ad service that is not rebuilt.
package com.nativex.monetization.mraid;

public class AdInfo {
    private final String placement;

    public AdInfo(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return this.placement;
    }
}
