/*
 * The app's list of React packages, which the React build generates in a full app: here the one
 * ReactPackage in the tree, RNPermissionsPackage.
 */
package com.facebook.react;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.RNPermissionsPackage;

public class PackageList {
  private final ReactNativeHost host;

  public PackageList(ReactNativeHost host) {
    this.host = host;
  }

  public List<ReactPackage> a() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new RNPermissionsPackage()));
  }
}
