/*
 * German unit abbreviations and the names they are read as, and the number pattern the title and
 * chapter patterns accept next to Roman numerals.
 */
package units.constants;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnitConstants {
    public static final Map<String, String> units = new LinkedHashMap<>();

    static {
        units.put("mm", "Millimeter");
        units.put("cm", "Zentimeter");
        units.put("km", "Kilometer");
        units.put("m", "Meter");
        units.put("mg", "Milligramm");
        units.put("kg", "Kilogramm");
        units.put("g", "Gramm");
        units.put("ml", "Milliliter");
        units.put("l", "Liter");
        units.put("km/h", "Kilometer pro Stunde");
        units.put("min", "Minute");
        units.put("Std", "Stunde");
        units.put("sek", "Sekunde");
        units.put("kW", "Kilowatt");
        units.put("kWh", "Kilowattstunde");
    }

    public static String unitPattern() {
        return "\\d+";
    }
}
