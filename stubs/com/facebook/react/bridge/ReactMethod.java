// Stand-in for React Native's ReactMethod: React Native's host can't run on this JVM.
package com.facebook.react.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that JS may call; the host finds it at run time. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ReactMethod {
}
