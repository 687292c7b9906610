/*
 * Currency rule for amountPattern: the currency word, an optional space, the amount and up to two
 * decimals, as in "$ 4,75". Groups: 1 currency, 2 amount, 4 decimals with separator. The pattern
 * also accepts a multiplier word in group 5, but hasWordGroup() is false, so parse() never scales
 * by it. formatMatch() ignores its metadata argument and verbalizes the parsed record.
 */
package app.currency;

import java.util.regex.Matcher;

import currency.verbalize.CurrencyRecord;
import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import textmatch.WordFetcher;

/**
 * Handles the currency word followed by an amount with optional decimals and an optional
 * multiplier, e.g. "$ 4,75".
 */
public class CurrencyRule extends CurrencyRuleBase {

    public final FrenchMilafen milafen;
    public final WordFetcher wordFetcher;
    public final GenderDetector genderDetector;

    public CurrencyRule(
            FrenchMilafen config, WordFetcher extractor, GenderDetector genderResolver) {
        super(config, extractor, genderResolver);
        this.milafen = config;
        this.wordFetcher = extractor;
        this.genderDetector = genderResolver;
        pattern = amountPattern;
    }

    @Override
    public String formatMatch(Matcher matched, FormatOptions unused) {
        CurrencyRecord currencyRecord = parse(matched);
        return config.verbalizeCurrency(currencyRecord);
    }

    @Override
    public int currencyGroup() {
        return 1;
    }

    @Override
    public int numberGroup() {
        return 4;
    }

    @Override
    public boolean hasWordGroup() {
        return false;
    }

    @Override
    public int amountGroup() {
        return 2;
    }

    @Override
    public int wordGroup() {
        return 0;
    }

    @Override
    public Integer extraGroup() {
        return null;
    }
}
