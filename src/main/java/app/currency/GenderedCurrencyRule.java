/*
 * Configures LargeCurrencyRuleBase for decimalAmountPattern, where the currency word comes first,
 * then the amount, up to three decimals and a required multiplier word, as in "$ 5,29 milliards".
 * Groups: 1 currency, 2 amount, 4 decimals with separator, 5 multiplier. The base class does the
 * verbalizing and places the scale word after the number.
 */
package app.currency;

import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import textmatch.WordFetcher;

/** Handles the currency word followed by an amount and a multiplier, e.g. "$ 5,29 milliards". */
public class GenderedCurrencyRule extends LargeCurrencyRuleBase {

    public final WordFetcher ruleWordFetcher;
    public final GenderDetector ruleGenderDetector;

    public GenderedCurrencyRule(
            FrenchMilafen config, WordFetcher extractor, GenderDetector genderResolver) {
        super(config, extractor, genderResolver);
        this.ruleWordFetcher = extractor;
        this.ruleGenderDetector = genderResolver;
        pattern = decimalAmountPattern;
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
        return true;
    }

    @Override
    public int amountGroup() {
        return 2;
    }

    @Override
    public int wordGroup() {
        return 5;
    }

    @Override
    public Integer extraGroup() {
        return null;
    }
}
