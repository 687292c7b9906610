/*
 * Stores a language's settings exactly as passed and hands them back through getters, with
 * AliasedLanguageConfig adding offsets and aliases on top. Nothing is checked or copied, so null
 * arguments are kept as null and the maps and arrays returned are the very objects the caller
 * supplied.
 */
package model.config;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * <p>LanguageConfig carries and provides access to settings of a particular language:
 * its name, numerals, replacements, prefixes, suffixes, a pattern and a locale.</p>
 */
public class LanguageConfig {

    /**
     * The fields are final references, but the maps and arrays they point to stay mutable, so an
     * edit through getNumerals or getPrefixes changes this config for every holder.
     */
    public final String name;
    public final Map<String, Integer> numerals;
    public final Map<String, String> replacements;
    public final String[] prefixes;
    public final String[] suffixes;
    public final Pattern pattern;
    public final Locale locale;


    public LanguageConfig(String name,
                          Map<String, Integer> numerals,
                          Map<String, String> replacements,
                          String[] prefixes,
                          String[] suffixes,
                          Pattern pattern,
                          Locale locale) {
        this.name = name;
        this.numerals = numerals;
        this.replacements = replacements;
        this.prefixes = prefixes;
        this.suffixes = suffixes;
        this.pattern = pattern;
        this.locale = locale;
    }

    public String[] getPrefixes() {
        return prefixes;
    }

    public String getName() {
        return name;
    }

    public Locale getLocale() {
        return locale;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public Map<String, String> getReplacements() {
        return replacements;
    }

    public Map<String, Integer> getNumerals() {
        return numerals;
    }

    public String[] getSuffixes() {
        return suffixes;
    }
}
