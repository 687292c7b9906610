/*
 * Finds a postcode that follows Postleitzahl, Postleitzahlen or PLZ and replaces only its digits
 * with their verbalization, keeping any text between keyword and postcode. formatMatch works on a live
 * Matcher and replaceMatch on a stored match result; both read the named group 'postcode' and
 * do the same work.
 */
package rules.de;

import app.regex.MatcherUtils;
import text.list.item.Position;
import text.list.item.ListItem;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;
import matching.MatchResult2;

public class PostcodeRule extends BaseTrailingMetaReplacer<GrammaticalToken> {

    /**
     * Accepts four to six digits, or three digits, whitespace and two digits, as in '123 45'.
     */
    public static final String postcodeRegex = String.format(
        Locale.ROOT,
        "(?<%s>\\d{4,6}|\\d{3}\\s+\\d{2})",
        "postcode"
    );
    /**
     * The lookbehind anchors the match right after a keyword, and the lazy '.*?' stops at the
     * first postcode. Group 0 therefore spans that stretch plus the postcode.
     */
    public static final String postcodeContextRegex = String.format(
        Locale.ROOT,
        "%s.*?%s",
        "(?<=Postleitzahlen|Postleitzahl|PLZ)",
        postcodeRegex
    );

    public FloatingPointVerbalizer milafen;

    public PostcodeRule(FloatingPointVerbalizer milafen) {
        super(postcodeContextRegex, 0, GermanMilafen.strongMeta);
        this.milafen = milafen;
    }

    @Override
    public String formatMatch(Matcher matcher, GrammaticalToken grammaticalToken) {
        String digitsStr = MatcherUtils.groupByName(matcher, "postcode");
        // The span arguments 1, Position.BEGINNING, 1 are the same in replaceMatch, so both
        // paths verbalize identically.
        ListItem digitsSpec = ListItem.of(digitsStr, 1, Position.BEGINNING, 1);
        String verbalized = milafen.verbalize(digitsSpec, grammaticalToken);
        // String.replace substitutes every occurrence of the digit text within group 0, including
        // a copy that appears in the stretch before the postcode.
        return matcher.group(0).replace(digitsStr, verbalized);
    }

    @Override
    public String replaceMatch(final MatchResult2 matchResult2, GrammaticalToken grammaticalToken){
        String digitsStr = MatcherUtils.getNamedGroup(matchResult2, "postcode");
        ListItem digitsSpec = ListItem.of(digitsStr, 1, Position.BEGINNING, 1);
        String verbalized = milafen.verbalize(digitsSpec, grammaticalToken);
        return matchResult2.group(0).replace(digitsStr, verbalized);
    }
}
