/*
 * Builds a Map from a MapBuilder by delegating to MapBuilderOps.
 */
package app.collections;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;

public final class MapBuildersKt {

  public static Map toMap(MapBuilder mapBuilder) {
    return kotlin.collections.MapsKt.build(mapBuilder);
  }
}
