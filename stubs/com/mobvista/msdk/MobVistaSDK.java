// Stand-in for the Mobvista SDK: it is the client of an ad service that is not rebuilt.
package com.mobvista.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    public Map<String, String> getMVConfigurationMap(String appId, String apiKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("apiKey", apiKey);
        return map;
    }

    /**
     * Empty here, unlike Mobvista, which initialises its SDK.
     */
    public void init(Map<String, String> configuration, Context context) {
    }

    public void preload(Map<String, Object> preloadMap) {
    }
}
