// Stand-in for React Native's Arguments: React Native's host can't run on this JVM.
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {
    /** A map backed by a HashMap; its toString shows its entries. */
    public static WritableMap createMap() {
        // Backed by a plain HashMap, where React Native's maps live in native code.
        return new WritableMap() {
            private final HashMap<String, Object> values = new HashMap<String, Object>();

            @Override
            public String getString(String name) {
                return (String) this.values.get(name);
            }

            @Override
            public int getInt(String name) {
                return (Integer) this.values.get(name);
            }

            @Override
            public boolean getBoolean(String name) {
                return (Boolean) this.values.get(name);
            }

            @Override
            public ReadableMap getMap(String name) {
                return (ReadableMap) this.values.get(name);
            }

            @Override
            public void putString(String key, String value) {
                this.values.put(key, value);
            }

            @Override
            public void putInt(String key, int value) {
                this.values.put(key, value);
            }

            @Override
            public void putBoolean(String key, boolean value) {
                this.values.put(key, value);
            }

            @Override
            public void putMap(String key, ReadableMap value) {
                this.values.put(key, value);
            }

            @Override
            public String toString() {
                return this.values.toString();
            }
        };
    }
}
