/*
 * Finds a number followed by a unit from the language's COMPOSED map, optionally prefixed by an
 * additives key and optionally followed by '/' or 'p' and a second such unit, and has ComposedUnit
 * verbalize it. The constructor builds the pattern once from both maps' keys. replaceMatch
 * normalizes the number, splits off the fractional digits and passes the four unit parts to
 * createMilafen in a map keyed by name.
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

//Compound units are something like "m/s" or "km/h": a numerator unit and an optional denominator unit,
//each of which can have an additive.
public class CompoundUnitsNormalizer extends PatternApplier {

    public CompoundUnitsNormalizer(LanguageRules context) {
        super(context);

        Set<String> COMPOSED_UNITS_KEYS = ((Map) com.huawei.hms.mlkit.tts.synthesis.StringHelper.getUnitsValue(context,"COMPOSED")).keySet();
        String[] COMPOSED_UNITS_KEYS_ARRAY = COMPOSED_UNITS_KEYS.toArray(new String[COMPOSED_UNITS_KEYS.size()]);
        Arrays.sort(COMPOSED_UNITS_KEYS_ARRAY, MatcherUtils.longestFirstComparator());

        List<String> COMPOSED_UNITS = new ArrayList<String>();
        for(String t : COMPOSED_UNITS_KEYS_ARRAY) {
            // Pattern.quote makes each key match literally, so a '.' inside a key has no regex
            // meaning.
            COMPOSED_UNITS.add(Pattern.quote(t));
        }

        Set<String> ADDITIVE_UNITS_KEYS = ((Map) com.huawei.hms.mlkit.tts.synthesis.StringHelper.getUnitsValue(context,"additives")).keySet();
        String[] ADDITIVE_UNITS_KEY_ARRAY = ADDITIVE_UNITS_KEYS.toArray(new String[ADDITIVE_UNITS_KEYS.size()]);
        Arrays.sort(ADDITIVE_UNITS_KEY_ARRAY, MatcherUtils.longestFirstComparator());

        List<String> ADDITIVE_UNITS = new ArrayList<String>();
        for(String t : ADDITIVE_UNITS_KEY_ARRAY) {
            ADDITIVE_UNITS.add(Pattern.quote(t));
        }

        // The lookbehind needs one preceding character that is not '.', ',', ':', ';', a digit or
        // a capital letter. Matching therefore never starts inside a number such as '1.5' or right
        // after a capital, and cannot start at the very first character of the text.
        String pattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=[^\\.\\,\\:\\;\\dA-Z])(\\-?\\d+(\\,\\d{3})*)(").
                append(context.floatingPointSymbolReg()).append("\\d*)?").
                append("\\s?(").append(StringUtils.join("|", ADDITIVE_UNITS)).append(")?").append("(").append(StringUtils.join("|", COMPOSED_UNITS)).append(")").
                append("\\.?(\\s?(\\/|p)\\s?(").append(StringUtils.join("|", ADDITIVE_UNITS)).append(")?(").append(StringUtils.join("|", COMPOSED_UNITS)).append("))?(?=\\W)").toString();
        //"p" may stand for "per" between the two units, e.g. "kmph"

        setPattern(pattern);
    }


    @Override
    public String replaceMatch(Matcher m, String original) {
        // Group numbers count this pattern's own groups: 1 is the number, 2 the last thousands
        // block, 3 the fraction, 4 and 5 the numerator additive and unit, and 8 and 9 the
        // denominator additive and unit. This holds as long as floatingPointSymbolReg adds no
        // capturing group.
        String desumerator_additive = m.group(4);
        String desumerator_unit_key = m.group(5);
        String denumerator_additive = m.group(8);
        String denumerator_unit_key = m.group(9);

        //Get rid of thousands separator
        String number = m.group(1).replaceAll(",","");

        String quantifier_symbol = m.group(3);
        // substring(1) drops the single leading separator character: when the floating-point
        // symbol matches '.', '2.75' gives '.75' in group 3 and '75' here. Without a fraction the
        // value is null.
        String part_after_fractional_digits = (quantifier_symbol != null && !quantifier_symbol.isEmpty())
                ? quantifier_symbol.substring(1)
                : null;

        if(desumerator_unit_key == null && denumerator_unit_key == null) {
            return m.group(0);
        }

        Map<String, String> p = new HashMap<String, String>();
        p.put("additiveNumeratorUnit",desumerator_additive);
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
