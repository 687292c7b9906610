/*
 * Extends LanguageConfig with an int array of offsets and a map from a key to a list of alias
 * strings; both are stored as given and returned by their getters as the same objects, so changes
 * made through a getter affect this config.
 */
package model.config;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class AliasedLanguageConfig extends LanguageConfig {

    public final int[] offsets;
    public final Map<String, List<String>> aliases;

    public AliasedLanguageConfig(String name,
                          Map<String, Integer> numerals,
                          Map<String, String> replacements,
                          String[] prefixes,
                          String[] suffixes,
                          Pattern pattern,
                          Locale locale,
                          int[] offsets,
                          Map<String, List<String>> aliases) {
        super(name, numerals, replacements, prefixes, suffixes, pattern, locale);
        this.offsets = offsets;
        this.aliases = aliases;
    }

    public Map<String, List<String>> getAliases() {
        return aliases;
    }

    public int[] getOffsets() {
        return offsets;
    }
}
