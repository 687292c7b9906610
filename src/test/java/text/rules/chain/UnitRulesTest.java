/*
 * Builds English language data around a units dictionary, then runs the rule set over an audio
 * frame's text and checks that each number is spelled out and each unit after it agrees with it:
 * singular for one, plural otherwise. Composed units joined by a slash become "per".
 */
package text.rules.chain;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

import audio.AudioFrame;
import lang.numwords.EnglishMilafen;
import lang.rules.EnglishLanguageData;
import numbers.spanish.EnglishNumberMilafen;

/** English unit rules read the unit words from the units dictionary, singular for one. */
public class UnitRulesTest {

    /**
     * Reads the arguments as flat triples of key, singular and plural. A count that is not a
     * multiple of three throws ArrayIndexOutOfBoundsException on the last, incomplete triple.
     */
    private static Map<String, List<String>> section(String... keyAndForms) {
        Map<String, List<String>> section = new HashMap<>();
        for (int i = 0; i < keyAndForms.length; i += 3) {
            section.put(keyAndForms[i], Arrays.asList(keyAndForms[i + 1], keyAndForms[i + 2]));
        }
        return section;
    }

    @Test
    public void simpleAndComposedUnitsAgreeWithTheNumber() {
        Map<String, Map<String, List<String>>> units = new HashMap<>();
        units.put("SIMPLE", section("km", "kilometer", "kilometers", "kg", "kilogram", "kilograms"));
        units.put("COMPOSED", section("m", "meter", "meters", "s", "second", "seconds"));
        units.put("additives", new HashMap<>());
        units.put("PER_DENOMINATORS", new HashMap<>());
        Map<Pattern, Integer> months = new HashMap<>();
        // Registers the patterns "m1m" to "m12m" for months 1 to 12.
        for (int i = 1; i <= 12; i++) {
            months.put(Pattern.compile("m" + i + "m"), i);
        }
        EnglishLanguageData data = new EnglishLanguageData(units, new ArrayList<>(), new ArrayList<>(), new HashMap<>(),
                new HashMap<>(), new HashMap<>(), months, new HashMap<>(), new HashMap<>(), new HashMap<>(),
                new HashMap<>());
        RuleSet rules = new RuleSet(new EnglishNumberMilafen(data, new EnglishMilafen()));
        // The leading and trailing spaces survive into the expected text. "1 kg" takes the
        // singular "kilogram", while "2.5 kg" is read digit by digit as "two point five" and takes
        // the plural. In "3 m/s", the numerator is the plural "meters" and the denominator after
        // "per" stays singular.
        AudioFrame frame = new AudioFrame(" it is 9 km away, 1 kg of rice, 2.5 kg of flour, 3 m/s ");
        rules.apply(frame);
        assertEquals(" it is nine kilometers away, one kilogram of rice, two point five kilograms of flour,"
                + " three meters per second ", frame.text);
    }
}
