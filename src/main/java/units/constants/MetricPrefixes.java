/*
 * Static map from metric prefix letters to integer multipliers, filled once when the class loads.
 */
package units.constants;

import java.util.HashMap;
import java.util.Map;

public class MetricPrefixes {
    public static final Map<String, Long> multipliers = new HashMap<>();

    static {
        // The null key maps to 1, so a number without a prefix needs no special lookup; HashMap
        // accepts null keys.
        multipliers.put(null, 1L);
        multipliers.put("k", 1000L);
        multipliers.put("K", 1000L);
        multipliers.put("m", 1000000L);
        multipliers.put("M", 1000000L);
        multipliers.put("G", 1000000000L);
        multipliers.put("Md", 1000000000L);
        multipliers.put("T", 1000000000000L);
    }
}
