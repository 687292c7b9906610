/*
 * Wraps Arrays.asList, which gives a fixed-size list backed by the array.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

class ArrayAsListKt {
  static <T> List<T> asList(T[] array) {
    return Arrays.asList(array);
  }
}
