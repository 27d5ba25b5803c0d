// Stand-in for React Native's ViewManager: React Native's host can't run on this JVM.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
