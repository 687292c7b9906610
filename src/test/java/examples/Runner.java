package examples;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs one example class (a Robolectric-run class) from a main, with the job's arguments. */
public final class Runner {
  private static String[] args = new String[0];

  private Runner() {}

  public static String[] args() {
    // The example runs in Robolectric's sandbox, which loads its own copy of this class; the
    // arguments reach it through a system property.
    String joined = System.getProperty("runner.args");
    return joined == null || joined.isEmpty() ? args : joined.split("\0", -1);
  }

  public static void run(Class<?> example, String[] arguments) {
    args = arguments;
    System.setProperty("runner.args", String.join("\0", arguments));
    Result result = JUnitCore.runClasses(example);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
