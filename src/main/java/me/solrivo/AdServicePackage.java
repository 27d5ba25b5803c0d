/*
 * Hands React Native the module list for this library: each createNativeModules call builds one
 * new AdServiceBridge bound to the given context, and no view managers are offered.
 */
package me.solrivo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers AdServiceBridge with a React Native app: list it among the app's packages.
 */
public class AdServicePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<NativeModule>();
        modules.add(new AdServiceBridge(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An immutable empty list, since the package defines no native views.
        return Collections.emptyList();
    }
}
