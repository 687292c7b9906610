/*
 * Configures LargeCurrencyRuleBase for prefixAmountPattern, where the amount and optional decimals
 * come first, then a multiplier word, an optional "de" or "d'", and the currency word, as in "100
 * millions de dollars". Groups: 1 amount, 3 decimals with separator, 4 multiplier, 5 the optional
 * "de", 6 currency. Output comes from the base class's formatMatch().
 */
package app.currency;

import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import textmatch.WordFetcher;

/**
 * Handles an amount followed by a multiplier, an optional "de" and the currency word, e.g.
 * "100 millions de dollars".
 */
public class LargeCurrencyRule extends LargeCurrencyRuleBase {

    public final FrenchMilafen ruleMilafen;
    public final WordFetcher ruleWordFetcher;
    public final GenderDetector ruleGenderDetector;

    public LargeCurrencyRule(FrenchMilafen config, WordFetcher extractor, GenderDetector genderResolver) {
        super(config, extractor, genderResolver);
        this.ruleMilafen = config;
        this.ruleWordFetcher = extractor;
        this.ruleGenderDetector = genderResolver;
        pattern = prefixAmountPattern;
    }

    @Override
    public int currencyGroup() {
        return 6;
    }

    @Override
    public int numberGroup() {
        return 3;
    }

    @Override
    public boolean hasWordGroup() {
        return true;
    }

    @Override
    public int amountGroup() {
        return 1;
    }

    @Override
    public int wordGroup() {
        return 4;
    }

    @Override
    public Integer extraGroup() {
        return 7;
    }
}
