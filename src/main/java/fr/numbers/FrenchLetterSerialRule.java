/*
 * Serial-number rule for codes that start with letters, such as "AB-12/C": letters, optional slash
 * or hyphen separators, digits and optional trailing letters, repeated, with group 2 as target.
 */
package fr.numbers;

import java.util.Locale;
import numbers.spanish.FrenchMilafen;
import textmatch.WordFetcher;

public class FrenchLetterSerialRule extends FrenchSerialNumberRule {

  public FrenchLetterSerialRule(FrenchMilafen context,
      WordFetcher contextFetcher) {
    super(String.format(Locale.ROOT,
        "%s(([A-Za-z]+((\\/|\\-)([A-Za-z]+)?)?)(\\/|\\-)?(\\d+)((\\/|\\-)?)([A-Za-z]+)?)+%s",
        context.standardPatternStart(), context.standardPatternEnd()), 2, context,
        contextFetcher);
  }
}
