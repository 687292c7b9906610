package examples;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs one example class (a Robolectric-run class) from a main, with the job's arguments. */
public final class Runner {
  /**
   * The arguments travel in a system property: Robolectric loads the example (and this class)
   * again in its sandbox, where a static field set by main would be empty.
   */
  private static final String ARGS = "runner.args";

  private Runner() {}

  public static String[] args() {
    String joined = System.getProperty(ARGS, "");
    return joined.isEmpty() ? new String[0] : joined.split("\u0000", -1);
  }

  public static void run(Class<?> example, String[] arguments) {
    System.setProperty(ARGS, String.join("\u0000", arguments));
    Result result = JUnitCore.runClasses(example);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
