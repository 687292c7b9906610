/*
 * Finds runs of Roman-numeral letters, optionally preceded by a capitalized word, and replaces
 * them with Spanish number words whose gender depends on that word. The constructor installs the
 * pattern once; replaceMatch parses the numeral from group 2 and chooses between the masculine,
 * feminine and neuter metas declared here.
 */
package milafen.es;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

import grammar.gender.GenderedAnimacy;
import grammar.gender.Gender;
import numbers.spanish.SpanishNumberWords;
import text.roman.RomanNumeralMilafen;

/**
 * Verbalises $roman numeral: identifies roman numerals and replaces theme by
 * word equivaltens.
 */
public class SpanishRomanNumeralProcessor extends RomanNumeralMilafen {

  public static final GenderedAnimacy masculineMeta = new GenderedAnimacy(true, Gender.MASCULINE);
  public static final GenderedAnimacy feminineMeta = new GenderedAnimacy(false, Gender.FEMININE);
  public static final GenderedAnimacy neuterMeta = new GenderedAnimacy(false, Gender.NEUTER);
  /**
   * Words whose following numeral takes the feminine form.
   */
  public static final Set<String> feminineNames = new HashSet<>(Arrays.asList("Isabel", "Juana", "Matilde",
          "Elizabeth", "María", "Ana", "Victoria", "Parte"));
  public final SpanishNumberWords rules;

  public SpanishRomanNumeralProcessor(SpanishNumberWords rules) {
    super(rules);
    this.rules = rules;
    setPattern(romanNumeralPattern());
  }

  /**
   * Builds a roman numeral pattern, accounts for spaces.
   */
  private String romanNumeralPattern() {
    // Group 1 is an optional capitalized word plus one whitespace character, group 2 the numeral
    // letters; the boundary lookarounds add no groups, which keeps these numbers fixed for
    // replaceMatch.
    return String.format(Locale.ENGLISH, "%s([%s][%s]+\\s)?(%s)%s",
        rules.standardPatternStart(),
        rules.allUpperCaseCharactersReg(),
        rules.allLowerCaseCharactersReg(),
        "[MCDXLIV]+",
        rules.standardPatternEnd());
  }

  @Override
  public String replaceMatch(Matcher matcher, String term) {
    String romanPrefix = matcher.group(2);
    Integer decimal = parseRoman(romanPrefix);
    String person = matcher.group(1);
    if (romanPrefix == null) {
      // not a roman numeral, return
      return matcher.group();
    }
    // Without a preceding word, only numerals of two or more letters are verbalized, e.g. "XV" as
    // 15 with the masculine meta; a single letter such as "I" or "V" is left exactly as written.
    if (person == null) {
      if (romanPrefix.length() > 1) {
        return rules.numberToWords().verbalize(decimal, masculineMeta);
      } else {
        return matcher.group();
      }
    } else {
      // Spaces are stripped before the exact, case-sensitive lookup in feminineNames: "Isabel II"
      // gives "Isabel" and the feminine form of 2, while any other word, e.g. "Carlos V", gets the
      // neuter meta.
      String titleSpace = person.replace(" ", "");
      StringBuilder result = new StringBuilder(titleSpace).append(" ");
      if (feminineNames.contains(titleSpace)) {
        result.append(rules.numberToWords().verbalize(decimal, feminineMeta));
      } else {
        result.append(rules.numberToWords().verbalize(decimal, neuterMeta));
      }
      return result.toString();
    }
  }
}
