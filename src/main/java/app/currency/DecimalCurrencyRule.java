/*
 * Currency rule for a currency word before an amount, as in "$ 4,75", optionally followed by the
 * currency word again. It uses suffixAmountPattern: group 1 is the leading currency, 2 the amount
 * and 4 the separator with up to two decimals. The repeated currency in group 5 is never read, and
 * no multiplier or unit is taken. formatMatch() parses the match into a record and passes it to
 * the milafen.
 */
package app.currency;

import java.util.regex.Matcher;

import currency.verbalize.CurrencyRecord;
import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import textmatch.WordFetcher;

/**
 * Handles an amount preceded by the currency word, which may also be repeated after the amount.
 */
public class DecimalCurrencyRule extends CurrencyRuleBase {

    public final FrenchMilafen milafen;
    public final WordFetcher wordFetcher;
    public final GenderDetector genderDetector;

    public DecimalCurrencyRule(
            FrenchMilafen config, WordFetcher extractor, GenderDetector genderResolver) {
        super(config, extractor, genderResolver);
        this.milafen = config;
        this.wordFetcher = extractor;
        this.genderDetector = genderResolver;
        pattern = suffixAmountPattern;
    }

    @Override
    public String formatMatch(Matcher matched, FormatOptions gramMetaData) {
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
