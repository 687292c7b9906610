/*
 * Reads a number over a single letter, such as "3/x", as the number's words, then "sur", then the
 * letter. It always uses default options and ignores the ones passed in.
 */
package fr.numbers;

import formatting.FormatOptions;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.FrenchMilafen;
import text.pattern.MetaPatternRule;

public class FrenchVariableFractionRule extends MetaPatternRule<FormatOptions> {
  public static final FormatOptions DEFAULT_OPTIONS = FormatOptions.defaults();

  public final FrenchMilafen context;

  public FrenchVariableFractionRule(FrenchMilafen context) {
    super(String.format(Locale.ENGLISH, "%s((\\d+)\\s?\\/\\s?([A-Za-z]))%s",
        context.standardPatternStart(), context.standardPatternEnd()),
        2, DEFAULT_OPTIONS);

    this.context = context;
  }

  @Override
  public String formatMatch(Matcher match, FormatOptions context) {
    String value = match.group(2);

    if (value == null) {
      return match.group(0);
    }

    String symbol = match.group(3) == null ? "" : match.group(3);
    // For example "2/Y" ends with "sur y grecque", while any other letter keeps its case.
    symbol = "y".equals(symbol.toLowerCase(Locale.ENGLISH)) ? "y grecque" : symbol;
    FormatOptions contex = FormatOptions.defaults();

    // A digit run beyond the long range throws NumberFormatException.
    Long val = Long.parseLong(value);
    value = this.context.numberToWords().verbalize(val, contex);

    return value + " sur " + symbol;
  }
}
