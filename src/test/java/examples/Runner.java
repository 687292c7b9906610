package examples;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs one example class (a Robolectric-run class) from a main, with the job's arguments. */
public final class Runner {
  private static String[] args = new String[0];

  private Runner() {}

  /**
   * The job's arguments. Robolectric loads the example's classes (this one too) again in its own
   * class loader, so they travel in a system property.
   */
  public static String[] args() {
    String joined = System.getProperty("runner.args");
    return joined == null || joined.isEmpty() ? args : joined.split("\u0000");
  }

  public static void run(Class<?> example, String[] arguments) {
    args = arguments;
    System.setProperty("runner.args", String.join("\u0000", arguments));
    Result result = JUnitCore.runClasses(example);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
