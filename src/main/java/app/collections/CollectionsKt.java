/*
 * Static collection helpers for lists, iterables and sets, each a one-line forward to a helper
 * class such as CollectionsBase, CollectionsFactory or the sort, search and remove ops. All of
 * them take and return raw types, so generic callers get unchecked conversions. Each call names
 * its class, because an unqualified name would resolve to these hiding methods and recurse. No
 * state is shared, so call order does not matter.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import functions.UnaryFunction;
import random.RandomSource;
import ranges.IndexRange;
import sequences.ElementSequence;

public final class CollectionsKt extends CollectionsBase {

  /**
   * asReversed and reversed go to different delegates, CollectionsListOps and CollectionsFactory,
   * so changing one does not change the other.
   */
  public static List asReversed(List list) {
    return CollectionsListOps.asReversed(list);
  }

  /**
   * getIndices takes an Iterable and gives an ElementSequence, while indices further down takes a
   * Collection and gives an IndexRange.
   */
  public static ElementSequence getIndices(Iterable iterable) {
    return CollectionsBase.getIndices(iterable);
  }

  public static double averageOf(Iterable iterable) {
    return CollectionsBase.averageOf(iterable);
  }

  public static boolean contains(Iterable iterable, Object element) {
    return CollectionsBase.contains(iterable, element);
  }

  public static List chunked(Iterable iterable, int size) {
    return CollectionsBase.chunked(iterable, size);
  }

  public static List drop(List list, int count) {
    return CollectionsBase.drop(list, count);
  }

  public static List filterNotNull(Iterable iterable) {
    return CollectionsBase.filterNotNull(iterable);
  }

  public static Object first(List list) {
    return CollectionsBase.first(list);
  }

  public static Object last(List list) {
    return CollectionsBase.last(list);
  }

  /**
   * Every argument, including mask and marker, goes to CollectionsBase as it is, and the
   * Appendable returned is whatever the delegate returns.
   */
  public static Appendable joinTo(
      Iterable iterable,
      Appendable buffer,
      CharSequence separator,
      CharSequence prefix,
      CharSequence postfix,
      int limit,
      CharSequence truncated,
      UnaryFunction transform,
      int mask,
      Object marker) {
    return CollectionsBase.joinTo(
        iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
  }

  /**
   * The $default form returns a String and takes no buffer, unlike joinTo above.
   */
  public static String joinToString$default(
      Iterable iterable,
      CharSequence separator,
      CharSequence prefix,
      CharSequence postfix,
      int limit,
      CharSequence truncated,
      UnaryFunction transform,
      int mask,
      Object marker) {
    return CollectionsBase.joinToString$default(
      iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
  }

  public static Object firstOrNull(List list) {
    return CollectionsBase.firstOrNull(list);
  }

  public static Object lastOrNull(List list) {
    return CollectionsBase.lastOrNull(list);
  }

  public static Comparable max(Iterable iterable) {
    return CollectionsBase.max(iterable);
  }

  public static Comparable min(Iterable iterable) {
    return CollectionsBase.min(iterable);
  }

  /**
   * When the first argument is a Collection and the second an Iterable, Java picks
   * plus(Collection, Iterable) as more specific than this overload.
   */
  public static List plus(Iterable iterable, Iterable iterable2) {
    return CollectionsBase.plus(iterable, iterable2);
  }

  public static List plus(Collection collection, Iterable iterable) {
    return CollectionsBase.plus(collection, iterable);
  }

  /**
   * An argument typed as Iterable picks the overload above instead, so adding a list as one single
   * element needs a cast to Object.
   */
  public static List plus(Collection collection, Object element) {
    return CollectionsBase.plus(collection, element);
  }

  /**
   * A single non-array argument picks this fixed-arity form over listOf(Object...), since varargs
   * methods are tried last.
   */
  public static List listOf(Object element) {
    return CollectionsListFactory.listOf(element);
  }

  public static Object random(Collection collection, RandomSource random) {
    return CollectionsBase.random(collection, random);
  }

  public static ArrayList arrayListOf(Object... elements) {
    return CollectionsFactory.arrayListOf(elements);
  }

  public static Object randomOrNull(Iterable iterable) {
    return CollectionsBase.randomOrNull(iterable);
  }

  public static List slice(List list, IndexRange range) {
    return CollectionsBase.slice(list, range);
  }

  public static List sortedWith(Iterable iterable, Comparator comparator) {
    return CollectionsBase.sortedWith(iterable, comparator);
  }

  /**
   * mask and marker pass to CollectionsFactory without being read here.
   */
  public static int binarySearch$default(
      List list, Comparable element, int fromIndex, int toIndex, int mask, Object marker) {
    return CollectionsFactory.binarySearch$default(list, element, fromIndex, toIndex, mask, marker);
  }

  public static List emptyList() {
    return CollectionsFactory.emptyList();
  }

  public static IndexRange indices(Collection collection) {
    return CollectionsFactory.indices(collection);
  }

  /**
   * Turns a Collection into a primitive boolean[] through CollectionsBase; with raw types the
   * compiler does not check that the elements are booleans.
   */
  public static boolean[] toBooleanArray(Collection collection) {
    return CollectionsBase.toBooleanArray(collection);
  }

  public static int lastIndex(List list) {
    return CollectionsFactory.lastIndex(list);
  }

  public static List listOf(Object... elements) {
    return CollectionsFactory.listOf(elements);
  }

  public static List toList(Iterable iterable) {
    return CollectionsBase.toList(iterable);
  }

  /**
   * listOf, listOfValues and mutableListOf all take varargs but go to separate CollectionsFactory
   * methods.
   */
  public static List listOfValues(Object... elements) {
    return CollectionsFactory.listOfValues(elements);
  }

  public static List mutableListOf(Object... elements) {
    return CollectionsFactory.mutableListOf(elements);
  }

  public static List toMutableList(Collection collection) {
    return CollectionsBase.toMutableList(collection);
  }

  public static List reversed(List list) {
    return CollectionsFactory.reversed(list);
  }

  public static Set toSet(Iterable iterable) {
    return CollectionsBase.toSet(iterable);
  }

  public static Set toSortedSet(Iterable iterable) {
    return CollectionsBase.toSortedSet(iterable);
  }

  public static void shuffle() {
    CollectionsFactory.shuffle();
  }

  public static int elementAt(Iterable iterable, int index) {
    return CollectionsSearchOps.elementAt(iterable, index);
  }

  public static List distinct(Iterable iterable) {
    return CollectionsSearchOps.distinct(iterable);
  }

  /**
   * sort and sortWith return nothing, so their only effect is on the list given.
   */
  public static void sort(List list) {
    CollectionsSortOps.sort(list);
  }

  public static void sortWith(List list, Comparator comparator) {
    CollectionsSortOps.sortWith(list, comparator);
  }

  /**
   * The three remove methods return the delegate's boolean, taking the elements to drop as an
   * Iterable, an array or a predicate.
   */
  public static boolean removeAllElements(Collection collection, Iterable iterable) {
    return CollectionsRemoveOps.removeAllElements(collection, iterable);
  }

  public static boolean removeAllArray(Collection collection, Object[] elements) {
    return CollectionsRemoveOps.removeAllArray(collection, elements);
  }

  public static boolean removeWhere(List list, UnaryFunction predicate) {
    return CollectionsRemoveOps.removeWhere(list, predicate);
  }
}
