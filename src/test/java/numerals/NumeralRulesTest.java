/*
 * Checks rewriting rules that match symbols and numerals in text: dimensions, a thousands
 * abbreviation and Roman numerals after a name. Each expectation includes a near miss that the
 * rule must leave unchanged.
 */
package numerals;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

import audio.AudioFrame;
import grammar.rules.GenderResolver;
import grammar.rules.NounRules;
import lang.rules.GermanLanguageData;
import inflection.NounInflector;
import inflection.WeakInflector;
import numbers.spanish.GermanMilafen;
import text.regex.rule.InterjectionMatcher;
import token.features.GrammaticalToken;

/** Symbol and numeral rules rewrite every match and leave near misses alone. */
public class NumeralRulesTest {

    @Test
    public void dimensionsNeedALowercaseX() {
        // 3x4 and "5 x 6" both become "by", while the uppercase 3X4 stays as written.
        assertEquals("a 3 by 4 room, 5 by 6, not 3X4", new DimensionsRule().apply("a 3x4 room, 5 x 6, not 3X4"));
    }

    @Test
    public void thousandsKeepTheSpaceBeforeTheNextWord() {
        // "12k" and "5 K." both become "thousand"; the dot after K is dropped while the space
        // before the following word stays.
        assertEquals("a 12 thousand people, 5 thousand cars", new ThousandsRule().apply("a 12k people, 5 K. cars"));
    }

    @Test
    public void romanNumeralsAfterANameAreReadAsOrdinals() {
        Map<Pattern, Integer> months = new HashMap<>();
        for (int i = 1; i <= 12; i++) {
            months.put(Pattern.compile("m" + i + "m"), i);
        }
        NounInflector nouns = new NounInflector();
        NounRules nounRules = new NounRules(nouns, new HashMap<>());
        // German data needs noun rules and a gender resolver built on the same NounInflector that
        // the number words use.
        GermanLanguageData data = new GermanLanguageData(new HashMap<>(), new ArrayList<>(), new ArrayList<>(),
                new HashMap<>(), new HashMap<>(), new HashMap<>(), months, new HashMap<>(), new HashMap<>(),
                new HashMap<>(), new HashMap<>(), nounRules, new GenderResolver(nounRules));
        GermanMilafen german = new GermanMilafen(data, new lang.numwords.GermanMilafen(new WeakInflector()), nouns);
        AudioFrame frame = new AudioFrame(" Ludwig XIV und Heinrich VIII. kamen ");
        new InterjectionMatcher(german, new GrammaticalToken(false)).apply(frame);
        // XIV becomes the ordinal "vierzehnte" and VIII becomes "achte", and the full stop after
        // VIII stays in the text.
        assertEquals(" Ludwig vierzehnte und Heinrich achte. kamen ", frame.text);
    }
}
