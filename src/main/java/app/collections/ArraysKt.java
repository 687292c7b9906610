/*
 * Static array helpers that each forward their arguments to ArraysQueryBase or ArrayOperationBase
 * and return the delegate's result as it is. No state is kept, so the calls can come in any order.
 */
package app.collections;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import kotlin.ranges.IntRange;

public final class ArraysKt {

  /**
   * The call is qualified because an unqualified toHashSet here would resolve to this hiding
   * static method and recurse forever; the same holds for every method below.
   */
  public static HashSet toHashSet(Object[] array) {
    return kotlin.collections.ArraysKt.toHashSet(array);
  }

  public static List toList(Object[] array) {
    return kotlin.collections.ArraysKt.toList(array);
  }

  public static List toMutableList(Object[] array) {
    return kotlin.collections.ArraysKt.toMutableList(array);
  }

  public static List asList(Object[] array) {
    return kotlin.collections.ArraysKt.asList(array);
  }

  public static byte[] copyInto(
      byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
    return kotlin.collections.ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
  }

  /**
   * mask and marker go to the delegate untouched, and this class does not read them.
   */
  public static byte[] copyInto$default(
      byte[] source,
      byte[] destination,
      int destinationOffset,
      int startIndex,
      int endIndex,
      int mask,
      Object marker) {
    return (byte[]) KotlinDefaults.call(kotlin.collections.ArraysKt.class, "copyInto$default",
        source, destination, destinationOffset, startIndex, endIndex, mask, marker);
  }

  /**
   * The same pass-through for Object arrays, returning Object[] instead of byte[].
   */
  public static Object[] copyInto$default(
      Object[] source,
      Object[] destination,
      int destinationOffset,
      int startIndex,
      int endIndex,
      int mask,
      Object marker) {
    return (Object[]) KotlinDefaults.call(kotlin.collections.ArraysKt.class, "copyInto$default",
        source, destination, destinationOffset, startIndex, endIndex, mask, marker);
  }

  public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
    return kotlin.collections.ArraysKt.copyOfRange(array, fromIndex, toIndex);
  }

  /**
   * Returns nothing, so its only effect is on the array passed in; fill$default below adds mask
   * and marker.
   */
  public static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
    kotlin.collections.ArraysKt.fill(array, element, fromIndex, toIndex);
  }

  public static void fill$default(
      Object[] array, Object element, int fromIndex, int toIndex, int mask, Object marker) {
    KotlinDefaults.call(kotlin.collections.ArraysKt.class, "fill$default", array, element, fromIndex, toIndex, mask, marker);
  }

  /**
   * Returns the delegate's array; whether a new array is made is left to kotlin.collections.ArraysKt.
   */
  public static Object[] plus(Object[] array, Object element) {
    return kotlin.collections.ArraysKt.plus(array, element);
  }

  /**
   * Like fill, this is a void call whose only effect can be on the array given.
   */
  public static void sort(Object[] array) {
    kotlin.collections.ArraysKt.sort(array);
  }

  public static void sortWith(Object[] array, Comparator comparator) {
    kotlin.collections.ArraysKt.sortWith(array, comparator);
  }

  public static boolean contains(Object[] array, Object element) {
    return kotlin.collections.ArraysKt.contains(array, element);
  }

  public static Object single(Object[] array) {
    return kotlin.collections.ArraysKt.single(array);
  }

  public static IntRange indices(Object[] array) {
    return kotlin.collections.ArraysKt.getIndices(array);
  }

  /**
   * sum takes int[] and firstChar takes char[]; the other methods take Object[], which a primitive
   * array cannot be passed as, so these typed forms are needed.
   */
  public static int sum(int[] array) {
    return kotlin.collections.ArraysKt.sum(array);
  }

  public static int count(Object[] array) {
    return array.length;
  }

  public static int indexOf(Object[] array, Object element) {
    return kotlin.collections.ArraysKt.indexOf(array, element);
  }

  public static Object first(Object[] array) {
    return kotlin.collections.ArraysKt.first(array);
  }

  public static char firstChar(char[] array) {
    return kotlin.collections.ArraysKt.first(array);
  }

  public static Object last(Object[] array) {
    return kotlin.collections.ArraysKt.last(array);
  }

  public static List sortedWith(Object[] array, Comparator comparator) {
    return kotlin.collections.ArraysKt.sortedWith(array, comparator);
  }
}
