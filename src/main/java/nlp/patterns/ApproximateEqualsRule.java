/*
 * Turns a run of characters followed by = or ≈ into German words, keeping the characters and
 * replacing the symbol with a phrase. resolveMeta picks singular or plural from the word before
 * the match. format then reads that number back from the token to choose the verb for ≈.
 */
package nlp.patterns;

import app.grammar.Definiteness;
import audio.AudioFrame;
import grammar.cases.Case2;
import grammar.number.GrammaticalNumber;
import grammar.gender.Gender;
import numbers.spanish.GermanMilafen;
import textmatch.WordFetcher;
import token.features.GrammaticalToken;

import java.util.Locale;
import java.util.regex.Matcher;

public class ApproximateEqualsRule extends GrammaticalPatternRule {

  public WordFetcher context = null;

  public ApproximateEqualsRule(WordFetcher context, GermanMilafen config) {
    super(
      String.format(
        Locale.ENGLISH,
        "%s([%s]+)\\s*([=≈])%s",
        config.standardPatternStart(),
        config.allCharactersReg(),
        config.standardPatternEnd()
      ),
      0
    );
    this.context = context;
  }

  private String approximateSymbol(
    String symbol,
    GrammaticalNumber number
  ) {
    // "=" gives the same phrase for both numbers, and only "≈" depends on the grammatical number.
    // Any other symbol yields an empty string.
    switch (symbol) {
      case "≈":
        return approximateWord(number);
      case "=":
        return "gleich";
      default:
        return "";
    }
  }

  private String approximateWord(GrammaticalNumber number) {
    return (
        number == GrammaticalNumber.SINGULAR
          ? "ist ungefähr gleich"
          : "sind ungefähr gleich"
      );
  }

  @Override
  public GrammaticalToken resolveMeta(
    AudioFrame frame,
    Matcher matcher
  ) {
    // The word one position before the match decides the number. No word at all, or ein, eine or
    // eins, means singular; any other word, e.g. zwei, means plural.
    String previousWord = context.getNthWordBefore(frame, matcher, 1, 1);
    GrammaticalNumber number = (
          previousWord == null || previousWord.matches("ein[es]?")
            ? GrammaticalNumber.SINGULAR
            : GrammaticalNumber.PLURAL
        );
    return new GrammaticalToken(
      true,
      number,
      Gender.FEMININE,
      Case2.NOMINATIV,
      Definiteness.INDEFINITE,
      false
    );
  }

  @Override
  public String formatMatch(Matcher matcher, GrammaticalToken meta) {
    String number = matcher.group(1);
    String symbol = matcher.group(2);
    return number + " " + approximateSymbol(
      symbol,
      meta.getNumber()
    );
  }
}
