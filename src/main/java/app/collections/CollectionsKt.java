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

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

public final class CollectionsKt {

  /**
   * asReversed and reversed go to different delegates, CollectionsListOps and CollectionsFactory,
   * so changing one does not change the other.
   */
  public static List asReversed(List list) {
    return kotlin.collections.CollectionsKt.asReversed(list);
  }

  /**
   * getIndices takes an Iterable and gives an ElementSequence, while indices further down takes a
   * Collection and gives an IndexRange.
   */
  public static Sequence getIndices(Iterable iterable) {
    return kotlin.collections.CollectionsKt.asSequence(iterable);
  }

  public static double averageOf(Iterable iterable) {
    return kotlin.collections.CollectionsKt.averageOfInt(iterable);
  }

  public static boolean contains(Iterable iterable, Object element) {
    return kotlin.collections.CollectionsKt.contains(iterable, element);
  }

  public static List chunked(Iterable iterable, int size) {
    return kotlin.collections.CollectionsKt.chunked(iterable, size);
  }

  public static List drop(List list, int count) {
    return kotlin.collections.CollectionsKt.drop(list, count);
  }

  public static List filterNotNull(Iterable iterable) {
    return kotlin.collections.CollectionsKt.filterNotNull(iterable);
  }

  public static Object first(List list) {
    return kotlin.collections.CollectionsKt.first(list);
  }

  public static Object last(List list) {
    return kotlin.collections.CollectionsKt.last(list);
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
      Function1 transform,
      int mask,
      Object marker) {
    return (Appendable) KotlinDefaults.call(kotlin.collections.CollectionsKt.class, "joinTo$default",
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
      Function1 transform,
      int mask,
      Object marker) {
    return (String) KotlinDefaults.call(kotlin.collections.CollectionsKt.class, "joinToString$default",
      iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
  }

  public static Object firstOrNull(List list) {
    return kotlin.collections.CollectionsKt.firstOrNull(list);
  }

  public static Object lastOrNull(List list) {
    return kotlin.collections.CollectionsKt.lastOrNull(list);
  }

  public static Comparable max(Iterable iterable) {
    return kotlin.collections.CollectionsKt.maxOrThrow((Iterable<Comparable>) iterable);
  }

  public static Comparable min(Iterable iterable) {
    return kotlin.collections.CollectionsKt.minOrThrow((Iterable<Comparable>) iterable);
  }

  /**
   * When the first argument is a Collection and the second an Iterable, Java picks
   * plus(Collection, Iterable) as more specific than this overload.
   */
  public static List plus(Iterable iterable, Iterable iterable2) {
    return kotlin.collections.CollectionsKt.plus(iterable, iterable2);
  }

  public static List plus(Collection collection, Iterable iterable) {
    return kotlin.collections.CollectionsKt.plus(collection, iterable);
  }

  /**
   * An argument typed as Iterable picks the overload above instead, so adding a list as one single
   * element needs a cast to Object.
   */
  public static List plus(Collection collection, Object element) {
    return kotlin.collections.CollectionsKt.plus(collection, element);
  }

  /**
   * A single non-array argument picks this fixed-arity form over listOf(Object...), since varargs
   * methods are tried last.
   */
  public static List listOf(Object element) {
    return kotlin.collections.CollectionsKt.listOf(element);
  }

  public static Object random(Collection collection, Random random) {
    return kotlin.collections.CollectionsKt.random(collection, random);
  }

  public static ArrayList arrayListOf(Object... elements) {
    return kotlin.collections.CollectionsKt.arrayListOf(elements);
  }

  public static Object randomOrNull(Iterable iterable) {
    return kotlin.collections.CollectionsKt.randomOrNull((Collection) iterable, Random.Default);
  }

  public static List slice(List list, IntRange range) {
    return kotlin.collections.CollectionsKt.slice(list, range);
  }

  public static List sortedWith(Iterable iterable, Comparator comparator) {
    return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
  }

  /**
   * mask and marker pass to CollectionsFactory without being read here.
   */
  public static int binarySearch$default(
      List list, Comparable element, int fromIndex, int toIndex, int mask, Object marker) {
    return (Integer) KotlinDefaults.call(kotlin.collections.CollectionsKt.class, "binarySearch$default", list, element, fromIndex, toIndex, mask, marker);
  }

  public static List emptyList() {
    return kotlin.collections.CollectionsKt.emptyList();
  }

  public static IntRange indices(Collection collection) {
    return kotlin.collections.CollectionsKt.getIndices(collection);
  }

  /**
   * Turns a Collection into a primitive boolean[] through CollectionsBase; with raw types the
   * compiler does not check that the elements are booleans.
   */
  public static boolean[] toBooleanArray(Collection collection) {
    return kotlin.collections.CollectionsKt.toBooleanArray(collection);
  }

  public static int lastIndex(List list) {
    return kotlin.collections.CollectionsKt.getLastIndex(list);
  }

  public static List listOf(Object... elements) {
    return kotlin.collections.CollectionsKt.listOf(elements);
  }

  public static List toList(Iterable iterable) {
    return kotlin.collections.CollectionsKt.toList(iterable);
  }

  /**
   * listOf, listOfValues and mutableListOf all take varargs but go to separate CollectionsFactory
   * methods.
   */
  public static List listOfValues(Object... elements) {
    return kotlin.collections.CollectionsKt.listOfNotNull(elements);
  }

  public static List mutableListOf(Object... elements) {
    return kotlin.collections.CollectionsKt.mutableListOf(elements);
  }

  public static List toMutableList(Collection collection) {
    return kotlin.collections.CollectionsKt.toMutableList(collection);
  }

  public static List reversed(List list) {
    return kotlin.collections.CollectionsKt.reversed(list);
  }

  public static Set toSet(Iterable iterable) {
    return kotlin.collections.CollectionsKt.toSet(iterable);
  }

  public static Set toSortedSet(Iterable iterable) {
    return kotlin.collections.CollectionsKt.toSortedSet(iterable);
  }

  public static void shuffle() {
    CollectionsFactory.shuffle();
  }

  public static int elementAt(Iterable iterable, int index) {
    return (Integer) kotlin.collections.CollectionsKt.elementAt(iterable, index);
  }

  public static List distinct(Iterable iterable) {
    return kotlin.collections.CollectionsKt.distinct(iterable);
  }

  /**
   * sort and sortWith return nothing, so their only effect is on the list given.
   */
  public static void sort(List list) {
    kotlin.collections.CollectionsKt.sort(list);
  }

  public static void sortWith(List list, Comparator comparator) {
    kotlin.collections.CollectionsKt.sortWith(list, comparator);
  }

  /**
   * The three remove methods return the delegate's boolean, taking the elements to drop as an
   * Iterable, an array or a predicate.
   */
  public static boolean removeAllElements(Collection collection, Iterable iterable) {
    return kotlin.collections.CollectionsKt.removeAll(collection, iterable);
  }

  public static boolean removeAllArray(Collection collection, Object[] elements) {
    return kotlin.collections.CollectionsKt.removeAll(collection, elements);
  }

  public static boolean removeWhere(List list, Function1 predicate) {
    return kotlin.collections.CollectionsKt.removeAll(list, predicate);
  }
}
