/*
 * Rewrites a range of two numbers joined by a hyphen, en dash or em dash so that the dash is
 * spoken as 'to'; a unit is required after the second number and optional after the first. The
 * constructor builds simple, compound, fraction and slash unit sub-patterns from the SIMPLE,
 * COMPOSED and additives maps, keeps them in fields and joins them into the range pattern.
 * replaceMatch reuses those fields to run two text replacements on each matched range.
 */
package measurements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.regex.MatcherUtils;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import app.tts.util.StringUtils;

/*
Reads ranges of numbers with units, e.g. "5-10 km" becomes "5 to 10 km".
 */
public class UnitRangeNormalizer extends PatternApplier {

    /**
     * Set once in the constructor and read on every replaceMatch call; changing them later alters
     * replaceMatch without changing the range pattern already set.
     */
    public String simpleUnitRegex;
    public String slashUnitRegex;
    public String fractionRegex;
    public String compoundUnitRegex;

    @Override
    public String replaceMatch(Matcher m, String original) {
        String match = m.group(0);
        if(match==null){
            return "";
        }
        String numberRegex = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("((\\-?\\d+(\\,\\d{3})*)(").append(milafen.floatingPointSymbolReg()).append("\\d*)?)").toString();
        // The numbers are groups 1 and 6 because each copy of numberRegex has four groups and the
        // dash is group 5, provided floatingPointSymbolReg adds none. For example '5-10 km'
        // becomes ' 5 to 10 km'.
        match = match.replaceAll(numberRegex + "\\s?(—|-|–)\\s?" + numberRegex, " $1 to $6");
        // This second pass handles a unit directly before the dash, which the first pass cannot
        // reach: if km is a SIMPLE key, '5km-10km' becomes '5 km to 10km'.
        match = match.replaceAll(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(").append(simpleUnitRegex).append("|").append(compoundUnitRegex).append("|").append(fractionRegex).append("|").append(slashUnitRegex).append(")\\s?(—|-|–)\\s?").toString(), " $1 to ");

        return match;
    }

    public UnitRangeNormalizer(LanguageRules context) {
        super(context);

        Set<String> SIMPLE_UNITS_KEYS = ((Map) com.huawei.hms.mlkit.tts.synthesis.StringHelper.getUnitsValue(context,"SIMPLE")).keySet();
        String[] SIMPLE_UNITS_KEYS_ARRAY = SIMPLE_UNITS_KEYS.toArray(new String[SIMPLE_UNITS_KEYS.size()]);
        Arrays.sort(SIMPLE_UNITS_KEYS_ARRAY, MatcherUtils.longestFirstComparator());

        List<String> SIMPLE_UNITS = new ArrayList<String>();
        for(String t : SIMPLE_UNITS_KEYS_ARRAY) {
            SIMPLE_UNITS.add(Pattern.quote(t));
        }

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

        String quantifierRegex = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(\\-?\\d+(\\,\\d{3})*)(").append(context.floatingPointSymbolReg()).append("\\d*)?").toString();
        String simpleUnit = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(").append(StringUtils.join("|", SIMPLE_UNITS)).append(")").toString();

        // Mirrors the numerator part of the compound normalizer's pattern, without its '/' or 'p'
        // tail.
        String compoundUnit = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("((").append(StringUtils.join("|", ADDITIVE_UNITS)).append(")?(").append(StringUtils.join("|", COMPOSED_UNITS)).append(")\\.?)").toString();
        // Here the numerator unit is optional, but the '/' or 'p' and the denominator unit are
        // required, so a bare slash followed by a unit also counts.
        String fraction =  com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("((").append(StringUtils.join("|", ADDITIVE_UNITS)).append(")?(").append(StringUtils.join("|", COMPOSED_UNITS)).append(")?").append("\\.?").
                append("(\\s?(\\/|p)\\s?(").append(StringUtils.join("|", ADDITIVE_UNITS)).append(")?").append("(").append(StringUtils.join("|", COMPOSED_UNITS)).append(")))").toString();
        String slashUnit = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(((\\b[A-Za-z]+\\b\\s)?(\\b[a-zA-Z]+))\\s?\\/\\s?(").append(StringUtils.join("|", ADDITIVE_UNITS)).append(")?").append("(").append(StringUtils.join("|", COMPOSED_UNITS)).append("))").toString();

        // No whitespace is allowed between the first number and its optional unit, while the
        // second unit may follow a space; '5-10 km' and '5km-10km' both match. The lookbehind
        // keeps a match from starting inside a number such as '1.5' or at the very start of the
        // text.
        String rangeUnit = "(?<=[^\\.\\,\\:\\;\\d])" + quantifierRegex + "(" + simpleUnit + "|" + compoundUnit + "|" + fraction+ "|" + slashUnit +")?\\s?(—|-|–)\\s?" +
                quantifierRegex + "\\s?(" + simpleUnit + "|" + compoundUnit + "|" + fraction + "|" + slashUnit +")(?=\\W)";

        this.simpleUnitRegex = simpleUnit;
        this.slashUnitRegex = slashUnit;
        this.fractionRegex = fraction;
        this.compoundUnitRegex = compoundUnit;
        setPattern(rangeUnit);
    }
}
