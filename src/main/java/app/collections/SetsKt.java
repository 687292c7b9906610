/*
 * Static set builders that forward to SetsOperationBase; the varargs forms return a HashSet or a
 * raw Set, as the delegate gives them.
 */
package app.collections;

import java.util.HashSet;
import java.util.Set;

public final class SetsKt {

  public static Set emptySet() {
    return kotlin.collections.SetsKt.emptySet();
  }

  public static HashSet hashSetOf(Object... elements) {
    return kotlin.collections.SetsKt.hashSetOf(elements);
  }

  public static Set setOf(Object... elements) {
    return kotlin.collections.SetsKt.setOf(elements);
  }

  public static Set mutableSetOf(Object... elements) {
    return kotlin.collections.SetsKt.mutableSetOf(elements);
  }
}
