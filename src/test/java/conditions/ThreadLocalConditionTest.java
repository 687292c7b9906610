/*
 * Checks that a new ThreadLocalCondition evaluates to true both on the test thread and on a second
 * thread.
 */
package conditions;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ThreadLocalConditionTest {

  @Test
  public void evaluatesTheDefaultConditionOnAnyThread() throws Exception {
    ThreadLocalCondition condition = new ThreadLocalCondition();
    assertTrue(condition.evaluate());

    AtomicReference<Throwable> failure = new AtomicReference<>();
    Thread other = new Thread(() -> {
      try {
        assertTrue(condition.evaluate());
      } catch (Throwable t) {
        failure.set(t);
      }
    });
    other.start();
    other.join();
    assertNull(failure.get());
  }
}
