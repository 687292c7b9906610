/*
 * Currency rule for text like "4€50", where the currency word sits between the whole amount and
 * one or two fraction digits with no separator. It uses bareAmountPattern, whose groups are 1
 * amount, 3 currency and 4 fraction, and it has no multiplier or unit group. formatMatch() turns
 * the match into a record with parse() and hands that record to the milafen.
 */
package app.currency;

import java.util.regex.Matcher;

import currency.verbalize.CurrencyRecord;
import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import textmatch.WordFetcher;

/** Handles an amount with the currency word between units and fraction, e.g. 4€75. */
public class SimpleCurrencyRule extends CurrencyRuleBase {

    public final FrenchMilafen milafen;
    public final WordFetcher wordFetcher;
    public final GenderDetector genderDetector;

    public SimpleCurrencyRule(
            FrenchMilafen config, WordFetcher extractor, GenderDetector genderResolver) {
        super(config, extractor, genderResolver);
        this.milafen = config;
        this.wordFetcher = extractor;
        this.genderDetector = genderResolver;
        // The assignment must follow super(), which builds bareAmountPattern.
        pattern = bareAmountPattern;
    }

    @Override
    public String formatMatch(Matcher matched, FormatOptions gramMetaData) {
        CurrencyRecord currencyRecord = parse(matched);
        return config.verbalizeCurrency(currencyRecord);
    }

    @Override
    public int currencyGroup() {
        return 3;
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
        return 1;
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
