// Stand-in for React Native's DeviceEventManagerModule: React Native's host can't run on this JVM.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    /** The JS side's event emitter, handed to the context by the host. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
