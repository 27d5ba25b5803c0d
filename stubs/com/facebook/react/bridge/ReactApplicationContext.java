// Stand-in for React Native's ReactApplicationContext: React Native's host can't run on this JVM.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactApplicationContext extends ContextWrapper {
    private Activity currentActivity;
    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void onHostResume(Activity activity) {
        this.currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    /** The host hands over the JS side's event emitter. */
    public void setEventEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        // Casts the one stored emitter; React Native instead looks the JS module up via its
        // bridge.
        return jsInterface.cast(this.eventEmitter);
    }
}
