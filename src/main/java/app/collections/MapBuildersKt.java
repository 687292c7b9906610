/*
 * Builds a Map from a MapBuilder by delegating to MapBuilderOps.
 */
package app.collections;

import java.util.Map;

public final class MapBuildersKt extends MapBuildersBase {

  public static Map toMap(MapBuilder mapBuilder) {
    return MapBuilderOps.build(mapBuilder);
  }
}
