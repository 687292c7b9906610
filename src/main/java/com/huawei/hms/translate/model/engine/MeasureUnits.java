/*
 * Builds unit strings and placeholder tokens. The units are joined into a regex alternation and
 * embedded in a pattern for a number followed by an optional space and a unit.
 */
package com.huawei.hms.translate.model.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Measurement units and placeholder tokens
 */
public class MeasureUnits {

    public MeasureUnits() {
        super();
    }

    /**
     * Multi-letter units come before single letters, so the alternation tries "mm" before "m". The
     * repeated "min" and "h" entries are kept as written.
     */
    public static final List<String> units = Arrays.asList(
            "min", "min", "kpa", "nm", "mm", "cm", "km", "ml", "am", "pm", "mg", "μm", "kg", "°f",
            "mh", "uh", "mv", "mf", "uf", "pf", "ma", "mb", "gb", "tb", "kw", "mw",
            "m", "l", "g", "℃", "h", "v", "f", "a", "t", "w", "¥", "$", "£", "€", "s", "h", "ω");
    public static final String unitAlternation = ProcessorUtils.join("|", units);
    /**
     * The prefix accepts digits, dots, dashes, colons and commas, then an optional space, a unit,
     * an optional "/" and an optional second unit.
     */
    public static final String unitPattern =
            TextUtil.newBuilder("^([\\d\\.\\-:,]+ ?(").append(unitAlternation).append(")/?(").append(unitAlternation).append(")?)$").toString();
    public static final List<String> placeholders = new ArrayList<>();
    public static final List<String> spacedPlaceholders = new ArrayList<>();

    static {
        // Produces five tokens, "#*@$1" through "#*@$5".
        for (int i = 1; i < 6; i++) {
            placeholders.add("#*@$" + i);
        }
        for (String placeholder : placeholders) {
            // The spaced variants are the same tokens prefixed with U+2581, kept in the same
            // order.
            spacedPlaceholders.add("\u2581" + placeholder);
        }
    }

    public static List<String> getUnits(){
        return Collections.unmodifiableList(units);
    }
}
