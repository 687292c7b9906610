package conditions;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ThreadLocalConditionTest {

  @Test
  public void evaluatesTheDefaultConditionOnTheThreadThatBuiltIt() throws Exception {
    ThreadLocalCondition condition = new ThreadLocalCondition();
    assertTrue(condition.evaluate());

    AtomicReference<Throwable> failure = new AtomicReference<>();
    Thread other = new Thread(() -> {
      try {
        condition.evaluate();
      } catch (Throwable t) {
        failure.set(t);
      }
    });
    other.start();
    other.join();
    assertTrue(failure.get() instanceof NullPointerException);
  }
}
