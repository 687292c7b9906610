/*
 * Boots the application under Robolectric and checks the React setup it holds: turbo modules off,
 * Contextor returning the app, and one instance manager with exactly one package. It then sets up
 * MainActivity and checks the main component name and the root view in its content area.
 */
package com.lannoro.kaleela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.config.ReactFeatureFlags;
import com.zoontek.rnpermissions.RNPermissionsModule;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import permissions.RNPermissionsPackage;
import util.Contextor;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

  @Test
  public void appStartsAndShowsTheReactRootView() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    assertFalse(ReactFeatureFlags.useTurboModules);
    assertSame(app, Contextor.get());
    // The same call chain is made twice and must give the identical manager object, not just an
    // equal one.
    ReactInstanceManager manager = app.a().i();
    assertSame(manager, app.a().i());
    // Exactly one package is expected, so any package added to the application breaks this count.
    assertEquals(1, manager.getPackages().size());
    assertTrue(manager.getPackages().get(0) instanceof RNPermissionsPackage);
    assertTrue(manager.getNativeModules().get(0) instanceof RNPermissionsModule);

    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    assertEquals("Kaleela", activity.getDelegate().getMainComponentName());
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The cast throws ClassCastException, failing the test, if the first content child is not a
    // ReactRootView.
    ReactRootView root = (ReactRootView) content.getChildAt(0);
    assertFalse(root.isFabric());
  }
}
