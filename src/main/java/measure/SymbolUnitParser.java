/*
 * Matches a unit written without a number. It is either a simple unit, or an optional additive
 * part with a composed unit, optionally followed by / or p and a second additive and composed
 * pair. replaceMatch leaves single letters and bare symbols unchanged. Otherwise it chooses the
 * SIMPLE or COMPOSED reading from the groups that matched and pads the words from createQuantity
 * with spaces.
 */
package measure;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;
import units.core.RuleOptions;

public class SymbolUnitParser extends MeasureUnitParser {
    public final List<String> symbols;
    public final String prefix;

    public SymbolUnitParser(LanguageRules decomposer) {
        super(decomposer);
        symbols = getSymbols();
        // getSymbols and getPrefix run during construction, before subclass fields are set. The
        // prefix goes into the pattern as written, so it must add no capturing groups, or group 2
        // and every later group would shift.
        prefix = getPrefix();
        setPattern(String.format(Locale.ROOT,
                "(?<=[^%s'])%s((%s)|((%s)?(%s)([/p](%s)?(%s))?))(?=[^%s0-9-/])",
                decomposer.allCharactersReg(),
                prefix,
                StringUtils.join("|", simpleUnits),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                decomposer.allCharactersReg()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        String symbolsMatch = StringHelper.newBuilder("(")
                .append(StringUtils.join("|", symbols))
                .append(")")
                .toString();
        // Single letters and bare symbols, alone or over another symbol, stay as they are.
        if (matcher.group().matches("[A-Za-z]") ||
                matcher.group().matches(String.format(Locale.ENGLISH, "(%s(\\/%s)?)", symbolsMatch, symbolsMatch))) {
            return matcher.group();
        }

        String additive1, unit1, additive2, unit2;
        RuleOptions options;

        // Group 2 is the simple-unit branch. When it is empty, groups 4, 5, 7 and 8 from the
        // composed branch are read instead, and any of them except 5 may be null.
        if (matcher.group(2) != null && !matcher.group(2).isEmpty()) {
            unit1 = matcher.group(2);
            additive1 = additive2 = unit2 = null;
            options = RuleOptions.SIMPLE;
        } else {
            additive1 = matcher.group(4);
            unit1 = matcher.group(5);
            additive2 = matcher.group(7);
            unit2 = matcher.group(8);
            options = RuleOptions.COMPOSED;
        }

        QuantityVerbalizer quantity = createQuantity(additive1, unit1, additive2, unit2, options);
        // The lookarounds keep the neighbouring characters out of the match, so the added spaces
        // keep the spoken words apart from the text around them.
        return StringHelper.newBuilder(" ")
                .append(quantity.verbalize())
                .append(" ")
                .toString();
    }

    public List<String> getSymbols() {
        throw new NullPointerException();
    }

    public String getPrefix() {
        return "";
    }

    public QuantityVerbalizer createQuantity(String additive1, String unit1,
                                                String additive2, String unit2, RuleOptions options) {
        throw new NullPointerException();
    }
}
