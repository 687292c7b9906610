/*
 * Verbalizes a number, a free-text numerator, a slash and a COMPOSED unit with an optional
 * additives prefix, such as a count of items per unit. The numerator is not looked up as a map
 * key, so it goes to ComposedUnit, built by createMilafen, as numeratorUnitKey with no
 * additive.
 */
package measurements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.regex.MatcherUtils;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import units.compound.ComposedUnit;
import app.tts.util.StringUtils;

public class SlashUnitsNormalizer extends PatternApplier {

    public SlashUnitsNormalizer(LanguageRules context) {
        super(context);

        Set<String> COMPOSED_UNITS_KEYS = ((Map) com.huawei.hms.mlkit.tts.synthesis.StringHelper.getUnitsValue(context,"COMPOSED")).keySet();
        String[] COMPOSED_UNITS_KEYS_ARRAY = COMPOSED_UNITS_KEYS.toArray(new String[COMPOSED_UNITS_KEYS.size()]);
        Arrays.sort(COMPOSED_UNITS_KEYS_ARRAY, MatcherUtils.longestFirstComparator());

        List<String> COMPOSED_UNITS = new ArrayList<String>();
        for(String t : COMPOSED_UNITS_KEYS_ARRAY) {
            COMPOSED_UNITS.add(Pattern.quote(t));
        }

        Set<String> ADDITIVE_UNITS_KEYS = ((Map) com.huawei.hms.mlkit.tts.synthesis.StringHelper.getUnitsValue(context,"additives")).keySet();
        String[] ADDITIVE_UNITS_KEY_ARRAY = ADDITIVE_UNITS_KEYS.toArray(new String[ADDITIVE_UNITS_KEYS.size()]);
        Arrays.sort(ADDITIVE_UNITS_KEY_ARRAY, MatcherUtils.longestFirstComparator());

        List<String> ADDITIVE_UNITS = new ArrayList<String>();
        for(String t : ADDITIVE_UNITS_KEY_ARRAY) {
            ADDITIVE_UNITS.add(Pattern.quote(t));
        }

        // Unlike the compound normalizer's lookbehind, this one allows a preceding capital letter;
        // a preceding '.', ',', ':', ';' or digit, or no preceding character at all, still
        // prevents a match.
        String pattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=[^\\.\\,\\:\\;\\d])(\\-?\\d+(\\,\\d{3})*)(").
                append(context.floatingPointSymbolReg()).append("\\d*)?").
                //Up to two words before the slash form the numerator unit
                append("\\s?((\\b[A-Za-z]+\\b\\s)?(\\b[a-zA-Z]+)?)").
                append("\\s?\\/\\s?(").append(StringUtils.join("|", ADDITIVE_UNITS)).append(")?").
                append("(").append(StringUtils.join("|", COMPOSED_UNITS)).append(")").
                append("(?=\\W)").toString();
        setPattern(pattern);
    }

    @Override
    public String replaceMatch(Matcher m, String original) {
        // Group 4 is the text of both optional words and may be empty when '/' follows the number
        // directly. Group 5 is the first word with its space, group 6 the second word, group 7 the
        // denominator additive and group 8 the denominator unit.
        String desumerator_unit_key = m.group(4);
        String denumerator_additive = m.group(7);
        String denumerator_unit_key = m.group(8);

        if(desumerator_unit_key == null || denumerator_unit_key == null) {
            return m.group(0);
        }

        //Get rid of thousands separator
        String number = m.group(1).replaceAll(",","");

        String quantifier_symbol = m.group(3);
        String part_after_fractional_digits = (quantifier_symbol != null && !quantifier_symbol.isEmpty())
                ? quantifier_symbol.substring(1)
                : null;

        Map<String, String> p = new HashMap<String, String>();
        // The numerator is raw words, so no additive is separated from it.
        p.put("additiveNumeratorUnit", null);
        p.put("additiveDenominatorUnit",denumerator_additive);
        p.put("numeratorUnitKey",desumerator_unit_key);
        p.put("denominatorUnitKey",denumerator_unit_key);

        return createMilafen(p, number, part_after_fractional_digits).verbalize();
    }

    /**
     * Overriding this lets a subclass supply its own ComposedUnit built from the inherited
     * milafen.
     */
    public ComposedUnit createMilafen(Map<String, String> p, String number, String part_after_fractional_digits) {
        return new ComposedUnit(milafen,p, number, part_after_fractional_digits);
    }
}
