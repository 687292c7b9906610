/*
 * Static array helpers that each forward their arguments to ArraysQueryBase or ArrayOperationBase
 * and return the delegate's result as it is. No state is kept, so the calls can come in any order.
 */
package app.collections;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import ranges.IndexRange;

public final class ArraysKt extends ArraysQueryBase {

  /**
   * The call is qualified because an unqualified toHashSet here would resolve to this hiding
   * static method and recurse forever; the same holds for every method below.
   */
  public static HashSet toHashSet(Object[] array) {
    return ArraysQueryBase.toHashSet(array);
  }

  public static List toList(Object[] array) {
    return ArraysQueryBase.toList(array);
  }

  public static List toMutableList(Object[] array) {
    return ArraysQueryBase.toMutableList(array);
  }

  public static List asList(Object[] array) {
    return ArrayOperationBase.asList(array);
  }

  public static byte[] copyInto(
      byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
    return ArrayOperationBase.copyInto(source, destination, destinationOffset, startIndex, endIndex);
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
    return ArrayOperationBase.copyInto$default(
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
    return ArrayOperationBase.copyInto$default(
        source, destination, destinationOffset, startIndex, endIndex, mask, marker);
  }

  public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
    return ArrayOperationBase.copyOfRange(array, fromIndex, toIndex);
  }

  /**
   * Returns nothing, so its only effect is on the array passed in; fill$default below adds mask
   * and marker.
   */
  public static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
    ArrayOperationBase.fill(array, element, fromIndex, toIndex);
  }

  public static void fill$default(
      Object[] array, Object element, int fromIndex, int toIndex, int mask, Object marker) {
    ArrayOperationBase.fill$default(array, element, fromIndex, toIndex, mask, marker);
  }

  /**
   * Returns the delegate's array; whether a new array is made is left to ArrayOperationBase.
   */
  public static Object[] plus(Object[] array, Object element) {
    return ArrayOperationBase.plus(array, element);
  }

  /**
   * Like fill, this is a void call whose only effect can be on the array given.
   */
  public static void sort(Object[] array) {
    ArrayOperationBase.sort(array);
  }

  public static void sortWith(Object[] array, Comparator comparator) {
    ArrayOperationBase.sortWith(array, comparator);
  }

  public static boolean contains(Object[] array, Object element) {
    return ArraysQueryBase.contains(array, element);
  }

  public static Object single(Object[] array) {
    return ArraysQueryBase.single(array);
  }

  public static IndexRange indices(Object[] array) {
    return ArraysQueryBase.indices(array);
  }

  /**
   * sum takes int[] and firstChar takes char[]; the other methods take Object[], which a primitive
   * array cannot be passed as, so these typed forms are needed.
   */
  public static int sum(int[] array) {
    return ArraysQueryBase.sum(array);
  }

  public static int count(Object[] array) {
    return ArraysQueryBase.count(array);
  }

  public static int indexOf(Object[] array, Object element) {
    return ArraysQueryBase.indexOf(array, element);
  }

  public static Object first(Object[] array) {
    return ArraysQueryBase.first(array);
  }

  public static char firstChar(char[] array) {
    return ArraysQueryBase.firstChar(array);
  }

  public static Object last(Object[] array) {
    return ArraysQueryBase.last(array);
  }

  public static List sortedWith(Object[] array, Comparator comparator) {
    return ArraysQueryBase.sortedWith(array, comparator);
  }
}
