/*
 * Serial-number rule for codes that start with digits, such as "12-AB-3": digits, an optional
 * separator, letters and optional trailing digits, repeated, spelled by the parent rule.
 */
package fr.numbers;

import java.util.Locale;
import numbers.spanish.FrenchMilafen;
import textmatch.WordFetcher;

public class FrenchDigitSerialRule extends FrenchSerialNumberRule {

  public FrenchDigitSerialRule(FrenchMilafen context,
      WordFetcher contextFetcher) {
    super(
        String.format(Locale.ROOT, "%s((\\d+)[\\/\\-]?([A-Za-z]+)[\\/\\-]?(\\d+)?)+%s",
            context.standardPatternStart(), context.standardPatternEnd()), 2, context,
        contextFetcher);
  }
}
