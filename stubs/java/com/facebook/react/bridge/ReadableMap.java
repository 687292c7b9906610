/*
 * Stand-in for React Native's ReadableMap (com.facebook.react.bridge): a string-keyed map handed
 * between Java and JavaScript, read here as a HashMap.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  HashMap<String, Object> toHashMap();
}
