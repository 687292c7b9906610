/*
 * Verbalizes a range of two numbers followed by a known simple unit in Spanish. The constructor
 * replaces the parent's pattern with one built from the inherited simpleUnits. replaceMatch speaks
 * the start value as a neuter decimal and passes the end value with its unit to a
 * QuantityVerbalizer.
 */
package nlp.spanish;

import quantity.QuantityVerbalizer;
import units.core.RuleOptions;
import app.tts.util.StringUtils;
import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import measure.SimpleUnitParser;
import numbers.spanish.SpanishNumberWords;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * A RangeUnitRule is a rule to match a range of numbers followed by a unit.
 */
public class RangeUnitRule extends SimpleUnitParser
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
    public RangeUnitRule(final SpanishNumberWords config)
    {
        super(config);
        this.config = config;

        // Groups 1 and 3 hold the start digits and decimals, groups 4 and 6 the end ones, and
        // group 7 the unit. Decimals may follow a comma or a dot, and spaces around the hyphen are
        // optional.
        setPattern(String.format(Locale.ROOT,
                "(?<=[^\\,\\.';]|\\D)(\\d+)([,.](\\d+))?\\s?-\\s?(\\d+)([,.](\\d+))?\\s?(%s)%s",
                StringUtils.join("|", simpleUnits),
                config.standardPatternEnd()));

    }


    @Override
    public String replaceMatch(final Matcher matcher, final String result)
    {
        final StringBuilder builder = new StringBuilder();

        Objects.requireNonNull(matcher.group(7));

        final String m = matcher.group(1);
        final String t = matcher.group(3) == null ? "" : matcher.group(3);
        final GenderedAnimacy animacy = new GenderedAnimacy(true, Gender.NEUTER);
        builder.append(config.verbalizeDecimal(m, t, animacy));

        final String end = matcher.group(4);
        // For 2,5-3 kg, if kg is a simple unit: the start speaks 2 and 5, end is 3, tens is empty
        // and the unit is kg.
        final String tens = matcher.group(6) != null ? matcher.group(6) : "";
        final QuantityVerbalizer quantity;
        quantity = new QuantityVerbalizer(this.config, matcher.group(7), end, tens, RuleOptions.SIMPLE);

        builder.append(", ");
        builder.append(quantity.verbalize());

        return builder.toString();
    }
}
