/*
 * Handles a number followed by an ordinal marker (º, °, ª, er or era) and optionally by a word, as
 * in "1º piso".
 */
package spanish.normalize;

import grammar.gender.GenderedAnimacy;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class OrdinalRule
    extends NumberRuleBase {

  public OrdinalRule(SpanishNumberWords milafen) {
    super(milafen);
    this.setPattern(
        String.format(
            Locale.ROOT,
            "%s(\\d+)\\.?(º|°|ª|er|era)(\\s([%s]+))?%s",
            milafen.standardPatternStart(),
            milafen.allCharactersReg(),
            milafen.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    StringBuilder sb = new StringBuilder();
    // Gender comes from the following word in group 4, with animacy false. The marker in group 2
    // is dropped, and only the digits in group 1 reach verbalizeWord, followed by the word when it
    // is present.
    GenderedAnimacy genderOpt =
        optionsFor(matcher, 4, false);
    sb.append(milafen
        .verbalizeWord(matcher.group(1), genderOpt));
    if (matcher.group(4) != null) {
      sb.append(" ");
      sb.append(matcher.group(4));
    }
    return sb.toString();
  }
}
