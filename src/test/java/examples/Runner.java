package examples;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs one example class (a Robolectric-run class) from a main, with the job's arguments. */
public final class Runner {
  private static String[] args = new String[0];

  private Runner() {}

  /** Read through the system properties: Robolectric runs the example in its own class loader. */
  public static String[] args() {
    return (String[]) System.getProperties().getOrDefault("examples.args", args);
  }

  public static void run(Class<?> example, String[] arguments) {
    args = arguments;
    System.getProperties().put("examples.args", arguments);
    Result result = JUnitCore.runClasses(example);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
