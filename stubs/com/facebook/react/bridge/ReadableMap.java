// Stand-in for React Native's ReadableMap: React Native's host can't run on this JVM.
package com.facebook.react.bridge;

public interface ReadableMap {
    String getString(String name);

    int getInt(String name);

    boolean getBoolean(String name);

    ReadableMap getMap(String name);
}
