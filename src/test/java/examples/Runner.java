package examples;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs one example class (a Robolectric-run class) from a main, with the job's arguments. */
public final class Runner {
  private static String[] args = new String[0];

  private Runner() {}

  /** Read through the system properties, since Robolectric loads this class again in its sandbox. */
  public static String[] args() {
    Object shared = System.getProperties().get(Runner.class.getName() + ".args");
    return shared instanceof String[] ? (String[]) shared : args;
  }

  public static void run(Class<?> example, String[] arguments) {
    args = arguments;
    System.getProperties().put(Runner.class.getName() + ".args", arguments);
    Result result = JUnitCore.runClasses(example);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
