/*
 * Turns a match of NumberRangeParser's pattern into Spanish words. replaceMatch speaks the leading
 * number as a neuter decimal. It then hands the start and end symbol, unit, end number and decimal
 * groups to a SpanishMeasure and joins both parts with a comma.
 */
package nlp.spanish;

import quantity.QuantityVerbalizer;
import app.spanish.SpanishMeasure;
import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import measure.NumberRangeParser;
import numbers.spanish.SpanishNumberWords;

import java.util.Objects;
import java.util.regex.Matcher;

/**
 * Verbalizes a decimal number followed by a quantity with units.
 */
public class QuantityRule extends NumberRangeParser
{
    /**
     * Contains the rules and words.
     */
    public final SpanishNumberWords config;


    /**
     * Constructor.
     *
     * @param config the rules and words.
     */
    public QuantityRule(final SpanishNumberWords config)
    {
        super(config);
        this.config = config;
    }


    @Override
    public String replaceMatch(final Matcher matcher, final String result)
    {
        final StringBuilder builder = new StringBuilder();

        // A match without the end-symbol group throws NullPointerException here, before anything
        // is built.
        Objects.requireNonNull(matcher.group(super.endSymbolGroup()));

        final String left = matcher.group(super.prefixGroup());
        // A missing decimal part becomes an empty string, so verbalizeDecimal always gets non-null
        // digits.
        final String right = matcher.group(decimalGroup()) == null ? "" : matcher.group(decimalGroup());
        final GenderedAnimacy animacy = new GenderedAnimacy(true, Gender.NEUTER);
        builder.append(config.verbalizeDecimal(left, right, animacy));

        final QuantityVerbalizer quantity;

        // En dashes in the end number are turned into hyphens, so SpanishMeasure sees only "-" as
        // a range sign.
        quantity = new SpanishMeasure(this.config,
                matcher.group(startSymbolGroup()),
                matcher.group(startUnitGroup()),
                matcher.group(endSymbolGroup()),
                matcher.group(endUnitGroup()),
                matcher.group(endNumberGroup()).replace("–", "-"),
                matcher.group(endDecimalGroup()));

        builder.append(", ");
        builder.append(quantity.verbalize());
        return builder.toString();
    }
}
