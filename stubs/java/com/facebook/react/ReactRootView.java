/*
 * Stand-in for React Native's root view: an empty view, since the JavaScript bundle and the
 * native runtime are not part of this repository.
 */
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

  private boolean fabric;

  public ReactRootView(Context context) {
    super(context);
  }

  public void setIsFabric(boolean fabric) {
    this.fabric = fabric;
  }

  public boolean isFabric() {
    return fabric;
  }
}
