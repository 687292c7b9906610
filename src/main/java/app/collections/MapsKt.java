/*
 * Static map helpers that forward to MapsQueryBase or MapsOperationBase and return raw Map types.
 */
package app.collections;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import pairs.KeyValuePair;

public final class MapsKt extends MapsBase {

    public static int mapCapacity(int expectedSize) {
        return MapsQueryBase.mapCapacity(expectedSize);
    }

    /**
     * With one argument Java picks this overload over mapOf(KeyValuePair...), since fixed-arity
     * methods are tried before varargs.
     */
    public static Map mapOf(KeyValuePair pair) {
        return MapsQueryBase.mapOf(pair);
    }

    public static SortedMap toSortedMap(Map map) {
        return MapsQueryBase.toSortedMap(map);
    }

    public static Map emptyMap() {
        return MapsOperationBase.emptyMap();
    }

    public static HashMap hashMapOf(KeyValuePair... pairs) {
        return MapsOperationBase.hashMapOf(pairs);
    }

    public static Map mapOf(KeyValuePair... pairs) {
        return MapsOperationBase.mapOf(pairs);
    }

    /**
     * For an argument typed Map only toMap(Map) applies, since Map does not extend Iterable.
     */
    public static Map toMap(Iterable iterable) {
        return MapsOperationBase.toMap(iterable);
    }

    public static Map toMutableMap(Map map) {
        return MapsOperationBase.toMutableMap(map);
    }

    public static Map toMap(Map map) {
        return MapsOperationBase.toMap(map);
    }
}
