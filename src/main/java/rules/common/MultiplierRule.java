/*
 * Reads an amount with an abbreviated scale word, "3 Mio." or "1,5 Mrd.": the number, then
 * "Millionen", "Milliarden" or "tausend" ("eine Million" for exactly one).
 */
package rules.common;

import java.util.regex.Matcher;

import decimal.FloatingPointVerbalizer;
import german.GermanNumberSequence;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import grammar.cases.Case2;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;
import token.features.GrammaticalToken;

public class MultiplierRule extends PatternApplier<GermanMilafen> {
    /**
     * Used only for an amount of exactly one, so the number agrees with the feminine singular
     * nominative noun: "1 Mio." gives "eine Million".
     */
    public static final GrammaticalToken feminine =
            new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.FEMININE, Case2.NOMINATIV, true);
    public final FloatingPointVerbalizer floatingPointMilafen;

    public MultiplierRule(GermanMilafen milafen, FloatingPointVerbalizer floatingPointMilafen) {
        super(milafen);
        this.floatingPointMilafen = floatingPointMilafen;
        // The scale may end with an optional dot, and a whitespace character or the end of the
        // text must follow it, so "3 Mio." and "3 Mio" match but "3 Mion" does not.
        setPattern("(?<![\\d,.])(\\d+)(?:,(\\d+))?\\s?(Tsd|Mio|Mrd)\\.?(?=\\s|$)");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        boolean one = "1".equals(matcher.group(1)) && matcher.group(2) == null;
        String scale = matcher.group(3);
        GermanNumberSequence number = new GermanNumberSequence(matcher.group(1), matcher.group(2), milafen, floatingPointMilafen);
        // "tausend" has no plural form, so every amount, one included, is read with the strong
        // metadata.
        if ("Tsd".equals(scale)) {
            return number.verbalize(GermanMilafen.strongMeta) + " tausend";
        }
        String word = "Mio".equals(scale) ? "Million" : "Milliarde";
        // The plural is built by appending "en" to "Million" and "n" to "Milliarde". "1,5 Mrd." is
        // not exactly one, so it gives the strong reading of 1,5 followed by "Milliarden".
        return one ? number.verbalize(feminine) + " " + word
                : number.verbalize(GermanMilafen.strongMeta) + " " + word + ("Mio".equals(scale) ? "en" : "n");
    }
}
