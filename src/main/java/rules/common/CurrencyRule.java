/*
 * Reads an amount followed by a currency sign or code from the currency dictionary ("5 €",
 * "20 CHF"): the number, then the currency name, singular for exactly one and plural otherwise.
 */
package rules.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.tts.util.StringUtils;
import decimal.FloatingPointVerbalizer;
import german.GermanNumberSequence;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;

public class CurrencyRule extends PatternApplier<GermanMilafen> {
    public final FloatingPointVerbalizer floatingPointMilafen;

    public CurrencyRule(GermanMilafen milafen, FloatingPointVerbalizer floatingPointMilafen) {
        super(milafen);
        this.floatingPointMilafen = floatingPointMilafen;
        List<String> symbols = new ArrayList<>();
        for (String symbol : milafen.context().currencyDict().keySet()) {
            symbols.add(Pattern.quote(symbol));
        }
        // Each dictionary key is quoted so that signs such as "$" or "." match literally. The
        // lookbehind stops a match from starting inside a longer number. Group 1 holds the whole
        // digits and group 2 the digits after a decimal comma. The sign may follow after at most
        // one whitespace character, and no word character may come after it.
        setPattern("(?<![\\d,.])(\\d+)(?:,(\\d+))?\\s?(" + StringUtils.join("|", symbols) + ")(?!\\w)");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        List<String> names = milafen.context().currencyDict().get(matcher.group(3));
        // Only an amount of exactly "1" with no decimals counts as one, so "1,0 €" and "01 €" both
        // take the plural name.
        boolean one = "1".equals(matcher.group(1)) && matcher.group(2) == null;
        String number = new GermanNumberSequence(matcher.group(1), matcher.group(2), milafen, floatingPointMilafen)
                .verbalize(GermanMilafen.strongMeta);
        // Index 0 of the name list is the singular and index 1 the plural; a list with a single
        // name uses it for every amount.
        return number + " " + names.get(one || names.size() < 2 ? 0 : 1);
    }
}
