/* The app's React Native host: no developer support, the packages of PackageList, "index". */
package host;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.List;

public class AppReactNativeHost extends ReactNativeHost {

  public AppReactNativeHost(Application application) {
    super(application);
  }

  @Override
  public boolean o() {
    return false;
  }

  @Override
  protected List<ReactPackage> h() {
    return new PackageList(this).a();
  }

  @Override
  protected String f() {
    return "index";
  }
}
