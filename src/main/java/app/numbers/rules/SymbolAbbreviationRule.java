/*
 * Matches unit symbols in text and speaks them through ItalianUnitMilafen. The constructor
 * builds one regex that matches either a standalone symbol or an optional prefix plus a base
 * symbol. The prefix-and-base form may carry an exponent and a second unit after "/" or "p". None
 * of the skipWords may sit directly before the match. replaceMatch then returns the matched text
 * unchanged or hands the captured pieces to the milafen.
 */
package app.numbers.rules;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import it.units.ItalianUnitMilafen;
import measure.SymbolUnitParser;
import numbers.spanish.PatternSource;
import units.core.RuleOptions;

public class SymbolAbbreviationRule extends SymbolUnitParser {
    // Tokens that look like unit symbols but are left as plain text
    public List<String> skipWords = Arrays.asList(
            "TT", "al", "ha", "mi", "ab", "PC", "usa", "alt", "[Mm]ica",
            "ch", "al\\s", "per\\s", "[Ii]l\\s", "[Uu]n\\s", "[Đđ]ồ");
    public final PatternSource settings;

    public SymbolAbbreviationRule(PatternSource settings) {
        super(settings);
        this.settings = settings;

        // replaceMatch reads these groups: 2 is the standalone symbol, 4 the prefix, 5 the base
        // and 6 its exponent. Groups 8 and 9 are the prefix and base after "/" or "p", and 10 is
        // the trailing exponent. This numbering holds only if getPrefix and the settings fragments
        // add no capturing groups. The lookbehind needs one preceding character, so a symbol at
        // the very start of the text never matches.
        String pattern = String.format(Locale.ROOT, "(?<=[^%s\'])%s((%s)|((%s)?(%s)(\\^\\d|²|³)?([/p](%s)?(%s))?)(\\^\\d|²|³)?)(?=[^%s0-9-/])",
                settings.allCharactersReg(),
                getPrefix(),
                StringUtils.join("|", simpleUnits),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                settings.allCharactersReg());
        setPattern(pattern);

    }

    @Override
    public String replaceMatch(Matcher m, String text) {
        Objects.requireNonNull(m);
        final String symbolGroup = "(" + StringUtils.join("|", getSymbols()) + ")";
        // A single ASCII letter is returned as it stands. So is a skip word, optionally followed
        // by "/" and another skip word.
        if (m.group().matches("[A-Za-z]") ||
                m.group().matches(String.format(Locale.ENGLISH,
                        "(%s(\\/%s)?)", symbolGroup, symbolGroup)))
            return m.group();
        String before = settings.textBefore(m, text);
        // The symbol is spoken only when the text before it ends in a letter or digit. Empty
        // preceding text, or preceding text ending in a space or punctuation, leaves the match
        // unchanged.
        if (TextUtils.isEmpty(before))
            return m.group();
        char last = before.charAt(before.length() - 1);
        if (!Character.isLetter(last) && !Character.isDigit(last))
            return m.group();
        // A standalone symbol in group 2 is verbalized on its own, skipping the prefix and base
        // split.
        if (m.group(2) != null && !m.group(2).isEmpty()) {
            final String unitText = m.group(2);
            return new ItalianUnitMilafen(settings, unitText).verbalize();
        }
        // Each piece is kept only when its companion is non-empty. Group 4 needs a non-empty group
        // 5, and groups 8 and 10 need a non-empty group 9.
        final String abbreviation = MatcherUtils.groupIndexOrDefault(m, 5, MatcherUtils.IDENTITY, "");
        final String integerPart = MatcherUtils.groupIndexOrDefault(m, 4, v ->
                abbreviation.isEmpty() ? "" : v, "");

        // NFKD folds superscripts to plain digits, so an exponent of ² reaches the milafen as
        // "2", while ^2 passes unchanged.
        final String decimalPart = MatcherUtils.groupIndexOrDefault(m, 6, v -> {
                    if (abbreviation.isEmpty())
                        return "";
                    return Normalizer.normalize(v, Normalizer.Form.NFKD);
                },
                "");

        final String quantityWord2 = MatcherUtils.groupIndexOrDefault(m, 9, MatcherUtils.IDENTITY, "");
        final String abbreviation2 = MatcherUtils.groupIndexOrDefault(m, 8, v -> quantityWord2.isEmpty() ? "" : v, "");
        final String exponent = MatcherUtils.groupIndexOrDefault(m, 10, v -> {
                    if (quantityWord2.isEmpty())
                        return "";
                    return Normalizer.normalize(v, Normalizer.Form.NFKD);
                },
                "");

        return new ItalianUnitMilafen(settings, integerPart, abbreviation, decimalPart,
                abbreviation2, quantityWord2, exponent).verbalize();

    }

    @Override
    public List<String> getSymbols() {
        // Returning skipWords makes the pass-through check in replaceMatch test the same list that
        // getPrefix excludes.
        return this.skipWords;
    }

    @Override
    public String getPrefix() {
        return String.format(Locale.ITALIAN,
                "(?<!%s)",
                StringUtils.join("|", skipWords));
    }

    @Override
    public ItalianUnitMilafen createQuantity(String digits, String decimals,
                                                String smbl, String sup,
                                                RuleOptions options) {
        // Builds the milafen from number parts that are already split, passing the RuleOptions
        // through.
        return new ItalianUnitMilafen(settings,
                digits,
                decimals,
                smbl,
                sup,
                options);
    }
}
