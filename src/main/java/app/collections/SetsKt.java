/*
 * Static set builders that forward to SetsOperationBase; the varargs forms return a HashSet or a
 * raw Set, as the delegate gives them.
 */
package app.collections;

import java.util.HashSet;
import java.util.Set;

public final class SetsKt extends SetsBase {

  public static Set emptySet() {
    return SetsOperationBase.emptySet();
  }

  public static HashSet hashSetOf(Object... elements) {
    return SetsOperationBase.hashSetOf(elements);
  }

  public static Set setOf(Object... elements) {
    return SetsOperationBase.setOf(elements);
  }

  public static Set mutableSetOf(Object... elements) {
    return SetsOperationBase.mutableSetOf(elements);
  }
}
