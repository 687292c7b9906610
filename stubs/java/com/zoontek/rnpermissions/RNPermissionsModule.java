/* Stand-in for react-native-permissions' native module (an npm package, not on Maven Central). */
package com.zoontek.rnpermissions;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public class RNPermissionsModule implements NativeModule {
  private final ReactApplicationContext context;

  public RNPermissionsModule(ReactApplicationContext context) {
    this.context = context;
  }

  public String getName() {
    return "RNPermissions";
  }
}
