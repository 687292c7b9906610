/*
 * Matches an optionally signed number, with dot thousands groups and a comma or short dot decimal,
 * followed by one simple unit, and speaks it through the three-argument QuantityVerbalizer. The
 * lookahead forbids a slash after the unit, so forms like km/h are not matched here.
 */
package measure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;

/**
 * Finds a number followed by a simple unit.
 */
public class SimpleUnitParser extends MeasureUnitParser {
    public SimpleUnitParser(LanguageRules decomposer) {
        super(decomposer);

        String[] arraySimple = ((Map<?, ?>) StringHelper.getUnitsValue(decomposer, "SIMPLE")).keySet().toArray(new String[0]);
        Arrays.sort(arraySimple, MatcherUtils.longestFirstComparator());
        List<String> sortedSimple = new ArrayList<>();
        for (String unit : arraySimple) {
            sortedSimple.add(Pattern.quote(unit));
        }
        compilePattern();
        setPattern(pattern4);
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        // For −1.250,5 kg, group 1 adds a minus, group 2 1.250 becomes 1250, group 5 ,5 is passed
        // whole as the fraction with its comma, and group 8 is the unit, provided kg is a simple
        // unit.
        String value = StringHelper.newBuilder((matcher.group(1) == null) ? "" : "-")
                .append(matcher.group(2).replace(".", ""))
                .toString();
        String fraction = (matcher.group(5) != null) ? matcher.group(5) : "";

        return createQuantity(matcher.group(8), value, fraction).verbalize();
    }

    public QuantityVerbalizer createQuantity(String measure, String value, String fraction) {
        return new QuantityVerbalizer(milafen, measure, value, fraction);
    }

    public void compilePattern() {
        // Groups: 1 is the sign, 2 the integer with thousands, 5 the decimal part and 8 the unit.
        // A space or hyphen may sit between the number and the unit.
        pattern4 = String.format(Locale.ROOT,
                "(?<=[^\\,\\.';%s\\d])([-−])?(\\d+((\\.\\d{3})+)?)((\\,\\d*)|(\\.\\d{1,2}))?[\\s-]?(%s)(?=[^%s\\/]|-)",
                milafen.allCharactersReg(),
                StringUtils.join("|", simpleUnits),
                milafen.allCharactersReg());
    }

    public String pattern4;
}
