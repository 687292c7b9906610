/*
 * Registers one RNPermissionsModule with React Native for each application context it is asked
 * about, and contributes no view managers.
 */
package permissions;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.zoontek.rnpermissions.RNPermissionsModule;

import java.util.Collections;
import java.util.List;

public class RNPermissionsPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module instance is created on every call and wrapped in an immutable
        // single-element list.
        return Collections.singletonList(new RNPermissionsModule(reactContext));
    }


    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // The empty list means the package supplies no native UI components.
    return Collections.emptyList();
}

}
