/*
 * Rewrites "en" or "année" followed by a four-digit year: resolveMeta always hands back the shared
 * default options, and formatMatch verbalizes years from 600 to 2200 through the language's
 * number milafen.
 */
package fr.numbers;

import audio.AudioFrame;
import numbers.spanish.FrenchMilafen;
import formatting.FormatOptions;
import text.pattern.PatternRule;
import java.util.regex.Matcher;

/**
 * Pattern: "en 1999" or "année 1999"
 * Years from 600 to 2200 are verbalized, other numbers are kept as they are.
 */
public class YearRewriter extends PatternRule<FormatOptions> {

  public final static FormatOptions defaultOptions = FormatOptions.defaults();

  final public FrenchMilafen language;

  public YearRewriter(FrenchMilafen language) {
    // Both lookarounds require an actual neighbouring character that is neither a language letter
    // nor a digit, so a year at the very start or end of the text never matches.
    super(new StringBuilder("(?<=[^").append(language.allCharactersReg()).append("0-9])((en|année)\\s+(\\d{4}))(?=[^").append(language.allCharactersReg()).append("0-9])").toString(), 3);
    initPattern(new StringBuilder("(?<=[^").append(language.allCharactersReg()).append("0-9])((en|année)\\s+(\\d{4}))(?=[^").append(language.allCharactersReg()).append("0-9])").toString(), 3);
    this.language = language;
  }

  @Override
  public FormatOptions resolveMeta(AudioFrame audioFrame, Matcher matcher) {
    return defaultOptions;
  }

  @Override
  public String formatMatch(Matcher matcher, FormatOptions options) {
    Long year = Long.valueOf(matcher.group(getFlags()));

    // The range is inclusive: "en 1999" becomes "en" plus the words for 1999, while "en 2500" is
    // kept whole. The whitespace run before a verbalized year is rebuilt as one space.
    if (year <= 2200 && year >= 600) {
      String words = language.numberToWords().verbalize(year, options);
      return matcher.group(2) + " " + words;
    } else {
      return matcher.group(1);
    }
  }

}
