/*
 * Replaces unit abbreviations in text with their verbalized unit names. The constructor builds one
 * alternation from the multi-character keys of UnitConstants.units. replaceMatch looks the matched
 * key up again and asks the German milafen for the unit wording.
 */
package rules.de;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;
import token.features.GrammaticalToken;
import units.constants.UnitConstants;

public class AbbreviationRule extends PatternApplier<GermanMilafen> {

    public AbbreviationRule(GermanMilafen milafen) {
        super(milafen);
        // The TreeSet orders keys by MatcherUtils.longestFirstComparator and drops keys that
        // compare as equal. Order matters because a regex alternation takes the first alternative
        // that matches.
        Set<String> sortedUnits = new TreeSet<>(MatcherUtils.longestFirstComparator());
        for (String unit : UnitConstants.units.keySet()) {
            // Single-character keys never enter the pattern, so this rule never replaces them.
            if (unit.length() > 1) {
                sortedUnits.add(unit);
            }
        }
        String pattern = StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append("(%s)(%s)?"));
        // The first %s becomes the alternation read as group 1 in replaceMatch, and the second
        // becomes the optional part read as group 2. Locale.ENGLISH keeps formatting independent
        // of the default locale.
        setPattern(String.format(Locale.ENGLISH, pattern, StringUtils.join("|", sortedUnits), milafen.unsupportedOperation()));
    }

    /**
     * Replaces a known abbreviation by the verbalized number it maps to.
     */
    @Override
    public String replaceMatch(Matcher matcher, String target) {
        String abbreviation = matcher.group(1);
        // Empty options are used when group 2 matched; otherwise a freshly constructed token is
        // used.
        GrammaticalToken options =
                matcher.group(2) != null ? GrammaticalToken.empty() : new GrammaticalToken();
        // If the captured text is not a key in the map, the whole match is returned unchanged.
        if (abbreviation != null && UnitConstants.units.get(abbreviation) != null) {
            String unit = UnitConstants.units.get(abbreviation).toString();
            return milafen.verbalizeWord(unit, options);
        }
        return matcher.group(0);
    }
}
