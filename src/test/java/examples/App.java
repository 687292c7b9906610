/*
 * Boots the application under Robolectric and prints its class and each React package its instance
 * manager holds. It then sets up MainActivity and prints its main component name and the class of
 * the first view in its content area.
 */
package examples;

import android.view.ViewGroup;

import com.facebook.react.ReactPackage;
import com.lannoro.kaleela.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ./run app: boots MainApplication, launches MainActivity and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class App {

  public static void main(String[] args) {
    Runner.run(App.class, args);
  }

  @Test
  public void start() {
    // The cast fails with ClassCastException if Robolectric's application is not MainApplication.
    com.lannoro.kaleela.MainApplication app =
        (com.lannoro.kaleela.MainApplication) RuntimeEnvironment.getApplication();
    System.out.println("application: " + app.getClass().getName());
    for (ReactPackage reactPackage : app.a().i().getPackages()) {
      System.out.println("react package: " + reactPackage.getClass().getName());
    }
    // setupActivity drives the activity through create, start and resume and makes it visible, so
    // its content view exists when it is read below.
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    System.out.println("main component: " + activity.getDelegate().getMainComponentName());
    ViewGroup content = activity.findViewById(android.R.id.content);
    System.out.println("content view: " + content.getChildAt(0).getClass().getName());
  }
}
