/*
 * Launches the React Native component named Kaleela through a delegate whose root view is built
 * with Fabric turned off.
 */
package com.lannoro.kaleela;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;

public class MainActivity extends ReactActivity {

  @Override
  protected ReactActivityDelegate j() {
    // The delegate takes its component name from k(), so the name is kept in one place.
    return new FabricOffActivityDelegate(this, k());
  }

  @Override
  protected String k() {
    return "Kaleela";
  }

  /** Delegate whose root view has Fabric turned off. */
  public static class FabricOffActivityDelegate extends ReactActivityDelegate {
    public FabricOffActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }

    @Override
    protected ReactRootView d() {
      // A new root view is built on each call, and Fabric is switched off before it is returned.
      ReactRootView root = new ReactRootView(e());
      root.setIsFabric(false);
      return root;
    }

    @Override
    protected boolean k() {
      return false;
    }
  }
}
