/*
 * Static map helpers that forward to MapsQueryBase or MapsOperationBase and return raw Map types.
 */
package app.collections;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import kotlin.Pair;

public final class MapsKt {

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    /**
     * With one argument Java picks this overload over mapOf(KeyValuePair...), since fixed-arity
     * methods are tried before varargs.
     */
    public static Map mapOf(Pair pair) {
        return kotlin.collections.MapsKt.mapOf(pair);
    }

    public static SortedMap toSortedMap(Map map) {
        return kotlin.collections.MapsKt.toSortedMap(map);
    }

    public static Map emptyMap() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    public static HashMap hashMapOf(Pair... pairs) {
        return kotlin.collections.MapsKt.hashMapOf(pairs);
    }

    public static Map mapOf(Pair... pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    /**
     * For an argument typed Map only toMap(Map) applies, since Map does not extend Iterable.
     */
    public static Map toMap(Iterable iterable) {
        return kotlin.collections.MapsKt.toMap(iterable);
    }

    public static Map toMutableMap(Map map) {
        return kotlin.collections.MapsKt.toMutableMap(map);
    }

    public static Map toMap(Map map) {
        return kotlin.collections.MapsKt.toMap(map);
    }
}
