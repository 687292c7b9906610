/*
 * Verbalizes a number followed by a key of the language's SIMPLE unit map. It hands the integer
 * digits, the unit and the digits after a '.' to PlainUnit, whose construction sits in the
 * overridable createMilafen.
 */
package measurements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.regex.MatcherUtils;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import units.compound.PlainUnit;
import app.tts.util.StringUtils;

/*
Verbalizes a number followed by a simple unit, e.g. "9 km".
 */
public class SimpleUnitsNormalizer extends PatternApplier {

    public SimpleUnitsNormalizer(LanguageRules context) {
        super(context);

        Set<String> SIMPLE_UNITS_KEYS = ((Map) com.huawei.hms.mlkit.tts.synthesis.StringHelper.getUnitsValue(context,"SIMPLE")).keySet();
        String[] SIMPLE_UNITS_KEY_ARRAY = SIMPLE_UNITS_KEYS.toArray(new String[SIMPLE_UNITS_KEYS.size()]);
        Arrays.sort(SIMPLE_UNITS_KEY_ARRAY, MatcherUtils.longestFirstComparator());

        List<String> SIMPLE_UNITS = new ArrayList<String>();
        for(String t : SIMPLE_UNITS_KEY_ARRAY) {
            SIMPLE_UNITS.add(Pattern.quote(t));
        }

        // The fraction separator here is a literal '.', not floatingPointSymbolReg as in the other
        // unit normalizers; quoted keys add no groups, so the unit is always group 6.
        String pattern = String.format(Locale.ROOT, "(?<=[^\\.\\,\\:\\;\\d])(\\-?\\d+(\\,\\d{3})*)((\\.)(\\d*))?\\s?(%s)(?=\\W)",
                StringUtils.join("|", SIMPLE_UNITS));

        setPattern(pattern);
    }


    @Override
    public String replaceMatch(Matcher m, String original) {

        //Get rid of thousands separator
        String number = m.group(1).replaceAll(",","");

        // Group 5 holds the digits after the dot and group 6 the unit: with km a SIMPLE key,
        // '1,250.5 km' yields number '1250', fraction '5' and unit 'km'. Without a fraction, group
        // 5 is null.
        String after_fractional_dot = m.group(5);
        String digits_after_fractional_dot = m.group(6);

        String unit = digits_after_fractional_dot;

        PlainUnit v = createMilafen(unit, number, after_fractional_dot);
        return v.verbalize();
    }

    public PlainUnit createMilafen(String unit, String number, String after_fractional_dot) {
        return new PlainUnit(milafen, unit, number, after_fractional_dot);
    }
}
