/* Stand-in for React Native's ReactApplication; a() is getReactNativeHost. */
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost a();
}
