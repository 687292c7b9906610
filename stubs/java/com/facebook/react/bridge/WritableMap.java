/*
 * Stand-in for React Native's WritableMap (com.facebook.react.bridge): a ReadableMap that takes
 * string and nested map values.
 */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
  void putString(String key, String value);

  void putMap(String key, ReadableMap value);
}
