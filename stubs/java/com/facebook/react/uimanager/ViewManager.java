/* Stand-in for React Native's ViewManager type. */
package com.facebook.react.uimanager;

public abstract class ViewManager<V, C> {
}
