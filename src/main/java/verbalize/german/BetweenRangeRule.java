/*
 * Verbalizes two plain numbers joined by a dash and followed by a simple unit. The constructor
 * replaces the inherited pattern. replaceMatch picks the connecting words from the word before the
 * match. It then passes a GermanNumberSequence for the first number and a QuantityUnit for the
 * second number and the unit to DefaultChartBinding.
 */
package verbalize.german;

import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import chart.DefaultChartBinding;
import german.GermanNumberSequence;
import grammar.rules.GenderResolver;
import measure.SimpleUnitParser;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;
import units.core.RuleOptions;
import units.quantity.QuantityUnit;

public class BetweenRangeRule extends SimpleUnitParser {
    public final GermanMilafen LanguageRules;
    public final GenderResolver genderResolver;
    public final FloatingPointVerbalizer floatingPointMilafen;

    public BetweenRangeRule(GermanMilafen LanguageRules, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(LanguageRules);

        this.LanguageRules = LanguageRules;
        this.genderResolver = genderResolver;
        this.floatingPointMilafen = floatingPointMilafen;
        // Groups: 1 is the start integer with an optional sign or dash, 3 the start decimals, 4
        // the end integer, 6 the end decimals and 7 the unit. Groups 2 and 5 include the separator
        // and are not read. Both comma and dot mark decimals, and spaces around the dash are
        // optional.
        setPattern(String.format(Locale.ROOT,
                "(?<=[^\\,\\.';]|\\D|^)([\u2013\\-+]?\\d+)([,.](\\d+))?\\s?[\u2013-]\\s?([\u2013\\-+]?\\d+)([,.](\\d+))?\\s?(%s)%s",
                StringUtils.join("|", simpleUnits), LanguageRules.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        String preRangeLabel;
        String postRangeLabel;
        int start = matcher.start();
        // After 'zwischen' the binding gets ' und ' between the values and a plain space in front,
        // so 'zwischen 3-5 kg' reads with 'und'. Otherwise it gets ' bis ' and ' von '.
        if (text.substring(0, start).trim().endsWith("zwischen")) {
            preRangeLabel = " und ";
            postRangeLabel = " ";
        } else {
            preRangeLabel = " bis ";
            postRangeLabel = " von ";
        }
        final GermanNumberSequence numberSequence = new GermanNumberSequence(matcher.group(1).replace("\u2013", "-"), matcher.group(3), LanguageRules, floatingPointMilafen);
        // En dashes in the end number are normalised to hyphens, as they are in the start number.
        final QuantityUnit unit = new QuantityUnit(LanguageRules, matcher.group(7), matcher.group(4).replace("\u2013", "-"), matcher.group(6), genderResolver, floatingPointMilafen, RuleOptions.SIMPLE);

        // Group 1 is mandatory in the pattern, so the second flag is false for every match this
        // method receives.
        final GrammaticalToken token = new GrammaticalToken(true, matcher.group(1) == null);
        final DefaultChartBinding binding = new DefaultChartBinding(numberSequence, unit, postRangeLabel, preRangeLabel, token);
        return binding.verbalize();
    }

}
