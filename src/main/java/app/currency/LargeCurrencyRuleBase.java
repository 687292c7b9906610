/*
 * Verbalizes a match straight from its groups rather than through parse(). The amount, with its
 * fraction if any, is spelled as a masculine number, followed by the scale word for the
 * multiplier, then "de" when the text ends in a large scale, and finally the currency name at
 * index 1. The multiplier is never applied to the amount, because the scale word carries it.
 * Subclasses supply the pattern and the group numbers.
 */
package app.currency;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import formatting.FormatOptions;
import grammar.gender.Gender;
import numbers.spanish.FrenchMilafen;
import grammar.number.GrammaticalNumber;
import text.french.gender.GenderDetector;
import textmatch.WordFetcher;

/**
 * Verbalizes an amount followed by its multiplier word (e.g. "millions"), then the plural
 * currency name.
 */
public abstract class LargeCurrencyRuleBase extends CurrencyRuleBase {

    public final FrenchMilafen milafen;
    public final WordFetcher wordFetcher;
    public final GenderDetector genderDetector;

    public LargeCurrencyRuleBase(FrenchMilafen config, WordFetcher extractor, GenderDetector genderResolver) {
        super(config, extractor, genderResolver);
        this.milafen = config;
        this.wordFetcher = extractor;
        this.genderDetector = genderResolver;
    }

    /**
     * Maps the multiplier word to its value and then to FrenchNumberWords.largeScaleNames,
     * returning "" when either lookup misses. An "s" is added only when the value is above 1000
     * and the amount above 1, so "2 millions" gets the plural while "2 mille" does not.
     */
    private String unitWord(String textMatch, Long integerPart) {
        Long multiplierKey = lookupMultiplier(textMatch);

        if (multiplierKey == null) {
            return "";
        }

        String unitWord = lang.numwords.FrenchMilafen.largeScaleNames.get(multiplierKey);

        if (unitWord == null) {
            return "";
        }
        return (multiplierKey > 1000L && integerPart > 1) ? unitWord + "s" : unitWord;
    }

    @Override
    public String formatMatch(Matcher matched, FormatOptions gramMetaData) {
        String amountStrData = matched.group(amountGroup());
        long amountData = Long.parseLong(amountStrData.replace(",", ""));

        GrammaticalNumber number = GrammaticalNumber.of(amountData);
        Gender gender = Gender.MASCULINE;
        FormatOptions gmeta = new FormatOptions(number, gender, false, true, true, true);
        String decimalPart =
                matched.group(numberGroup()) == null
                        ? null
                        : matched.group(numberGroup()).substring(1);
        String multWord = matched.group(wordGroup());
        String isoCode = matched.group(currencyGroup());
        StringBuilder sb = new StringBuilder();
        if (decimalPart == null) {
            sb.append(config.verbalizeWord(amountStrData, gmeta));
        } else {
            sb.append(config.verbalizeDecimal(amountStrData, decimalPart, gmeta));
        }
        String unitWord = unitWord(multWord, amountData);

        if (!unitWord.isEmpty()) {
            sb.append(" ").append(unitWord);
        }

        if (config.endsWithLargeScale(sb)) {
            sb.append(" ").append("de");
        }

        List<String> currencyNames = config.context().currencyDict().get(isoCode);
        Objects.requireNonNull(currencyNames, "Currency names list can't be null");
        // Index 1 is used whatever the amount.
        String currencyName = currencyNames.get(1);

        return sb.append(" ").append(currencyName).toString();
    }
}
