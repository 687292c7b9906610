/*
 * Shares one map from direction letters to compass points between the coordinate rules that
 * implement this interface. "O", not "W", is the key for WEST.
 */
package app.numbers.rules;

import java.util.HashMap;
import java.util.Map;

import geo.coord.verbal.CompassDirection;

/**
 * 定义表示方向的映射。
 */
public interface Directions {
    /**
     * 表示具有方向信息的方向映射。
     */
    Map<String, CompassDirection> DIRECTIONS = new HashMap<String, CompassDirection>() {
        public static final long serialVersionUID = -7923206417620416252L;

        {
            put("N", CompassDirection.NORTH);
            put("S", CompassDirection.SOUTH);
            put("O", CompassDirection.WEST);
            put("E", CompassDirection.EAST);
        }
    };
}
