/*
 * Currency rule for an amount followed by the currency word, as in "12€" or "15€/h". It uses
 * amountWithUnitPattern: group 1 amount, 3 separator with up to two decimals, 4 currency, and 5 an
 * optional "/h", which parse() passes on as the record's unit. There is no multiplier.
 * formatMatch() verbalizes the parsed record.
 */
package app.currency;

import java.util.regex.Matcher;

import currency.verbalize.CurrencyRecord;
import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import textmatch.WordFetcher;

/** Handles an amount followed by the currency word, optionally per hour ("/h"). */
public class HalfCurrencyRule extends CurrencyRuleBase {

  public final FrenchMilafen milafen;
  public final WordFetcher wordFetcher;
  public final GenderDetector genderDetector;

  public HalfCurrencyRule(
      FrenchMilafen config, WordFetcher extractor, GenderDetector genderResolver) {
    super(config, extractor, genderResolver);
    this.milafen = config;
    this.wordFetcher = extractor;
    this.genderDetector = genderResolver;
    // The assignment must follow super(), which builds amountWithUnitPattern.
    pattern = amountWithUnitPattern;
  }

  @Override
  public String formatMatch(Matcher matched, FormatOptions gramMetaData) {
    CurrencyRecord currencyRecord = parse(matched);
    return config.verbalizeCurrency(currencyRecord);
  }

    @Override
    public int currencyGroup() {
        return 4;
    }

    @Override
    public int numberGroup() {
        return 3;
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
        return 5;
    }
}
