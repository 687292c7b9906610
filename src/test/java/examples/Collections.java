/*
 * Feeds a word list through the app.collections helpers and prints each result next to the input,
 * so the helpers' output can be compared by eye.
 */
package examples;

import app.collections.ArraysKt;
import app.collections.CollectionsKt;
import app.collections.MapsKt;
import app.collections.SetsKt;

import java.util.List;

import kotlin.Pair;

import org.junit.Test;

/** ./run collections [words...]: a few calls of the Kotlin-style collection helpers on the words. */
public class Collections {

  public static void main(String[] args) {
    Runner.run(Collections.class, args);
  }

  @Test
  public void calls() {
    // words is never empty: the defaults are used when there are no arguments, so words[0], first
    // and last always have an element to work on.
    Object[] words = Runner.args().length > 0 ? Runner.args() : new Object[] {"pear", "fig", "apple", "fig", "kiwi"};
    // list is a raw List because toList is called on an Object array.
    List list = ArraysKt.toList(words);
    System.out.println("list: " + list + ", indices " + CollectionsKt.indices(list)
        + ", lastIndex " + CollectionsKt.lastIndex(list));
    System.out.println("distinct: " + CollectionsKt.distinct(list));
    System.out.println("sorted set: " + CollectionsKt.toSortedSet(list));
    System.out.println("chunked by 2: " + CollectionsKt.chunked(list, 2));
    System.out.println("reversed: " + CollectionsKt.reversed(list) + ", max " + CollectionsKt.max(list));
    // In Kotlin's $default calling form the int is a bit mask of parameters left at their
    // defaults. 0x10 | 0x20 marks the fifth and sixth, so only separator, prefix, postfix and the
    // limit of -1 are taken from the arguments, and the trailing null fills the marker slot.
    System.out.println("joined: " + CollectionsKt.joinToString$default(
        list, " | ", "<", ">", -1, null, null, 0x10 | 0x20, null));
    System.out.println("index of first word: " + ArraysKt.indexOf(words, words[0])
        + ", contains \"fig\": " + ArraysKt.contains(words, "fig"));
    System.out.println("map: " + MapsKt.mapOf(new Pair[] {new Pair("first", CollectionsKt.first(list)),
        new Pair("last", CollectionsKt.last(list))}));
    System.out.println("set: " + SetsKt.setOf(words));
  }
}
