package examples;

import conditions.ThreadLocalCondition;

import org.junit.Test;

/** ./run conditions: evaluates a ThreadLocalCondition (the loaded condition, else the default). */
public class Conditions {

  public static void main(String[] args) {
    Runner.run(Conditions.class, args);
  }

  @Test
  public void evaluate() {
    System.out.println("condition holds: " + new ThreadLocalCondition().evaluate());
  }
}
