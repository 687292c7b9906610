/*
 * Turns a number range with units, found by the inherited range pattern, into German words.
 * replaceMatch builds a GermanNumberSequence for the start value and a QuantityUnit for the units
 * and end value. It passes both to DefaultChartBinding with the connecting words, and the
 * binding's verbalize result replaces the match. Group indices come from the parser superclass
 * accessors.
 */
package verbalize.german;

import java.util.Objects;
import java.util.regex.Matcher;

import chart.DefaultChartBinding;
import german.GermanNumberSequence;
import grammar.rules.GenderResolver;
import measure.NumberRangeParser;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;
import units.core.RuleOptions;
import units.quantity.QuantityUnit;

public class RangeRule extends NumberRangeParser {
    public final GermanMilafen milafen;
    public final GenderResolver genderResolver;
    public final FloatingPointVerbalizer floatingPointMilafen;

    public RangeRule(GermanMilafen milafen, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(Objects.requireNonNull(milafen));
        this.milafen = milafen;
        this.genderResolver = genderResolver;
        this.floatingPointMilafen = floatingPointMilafen;
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        // If the text before the match ends with 'etwa', only a space is passed as the leading
        // word instead of ' von ', so 'etwa' is not followed by 'von'.
        final String suffix = text.substring(0, matcher.start()).trim().endsWith("etwa") ? " " : " von ";
        // En dashes are turned into ASCII hyphens in both the start and end numbers before they
        // are parsed.
        final GermanNumberSequence numberSequence = new GermanNumberSequence(matcher.group(prefixGroup()).replace("\u2013", "-"), matcher.group(decimalGroup()), milafen, floatingPointMilafen);
        final QuantityUnit unit = createUnit(matcher.group(startSymbolGroup()), matcher.group(startUnitGroup()),
                matcher.group(endSymbolGroup()), matcher.group(endUnitGroup()), matcher.group(endNumberGroup()).replace("\u2013", "-"), matcher.group(endDecimalGroup()));
        // The second flag is true only when the start value has no decimal group.
        final GrammaticalToken token = new GrammaticalToken(true, matcher.group(decimalGroup()) == null);
        final DefaultChartBinding binding = new DefaultChartBinding(numberSequence, unit, suffix, " bis ", token);
        return binding.verbalize();
    }

    /**
     * Overridable factory that passes the start and end symbol and unit groups, so a unit written
     * on either side of the range reaches QuantityUnit. The mode is always COMPOSED.
     */
    public QuantityUnit createUnit(final String startSymbol, final String startUnit, final String endSymbol,
                                   final String endUnit, final String endNumber, final String endDecimal) {
        return new QuantityUnit(milafen, startSymbol, startUnit, endSymbol, endUnit, endNumber, endDecimal, genderResolver, floatingPointMilafen, RuleOptions.COMPOSED);
    }

}
