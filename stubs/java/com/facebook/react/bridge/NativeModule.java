/* Stand-in for React Native's NativeModule marker. */
package com.facebook.react.bridge;

public interface NativeModule {
}
