/*
 * Prints a number in words for one of five languages. Each language has its own number-word class
 * and its own grammatical-feature object, and a single cardinal flag from the arguments is carried
 * in every one of them. The switch picks the class from the language code and passes it the
 * number.
 */
package examples;

import org.junit.Test;

import app.grammar.Definiteness;
import formatting.FormatOptions;
import grammar.cases.Case2;
import grammar.gender.AnimacyFlag;
import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import grammar.gender.GrammarMeta;
import grammar.number.GrammaticalNumber;
import lang.numwords.EnglishMilafen;
import lang.numwords.FrenchMilafen;
import lang.numwords.GermanMilafen;
import lang.numwords.ItalianMilafen;
import lang.numwords.SpanishMilafen;
import inflection.WeakInflector;
import token.features.GrammaticalToken;

/**
 * ./run number-words <en|de|fr|es|it> <number> [ordinal]: prints the number as words of the
 * language (cardinal, or ordinal where the language's number words offer it: en, de, fr, it).
 */
public class NumberWords {

  public static void main(String[] args) {
    Runner.run(NumberWords.class, args);
  }

  @Test
  public void say() {
    String[] args = Runner.args();
    String language = args[0];
    // Any long, negative ones included, reaches verbalize. Non-numeric text throws
    // NumberFormatException.
    long number = Long.parseLong(args[1]);
    // Only the exact word "ordinal" as the third argument turns cardinal off; any other third
    // argument, or none, leaves it on.
    boolean cardinal = args.length < 3 || !"ordinal".equals(args[2]);
    String words;
    switch (language) {
      case "en":
        words = new EnglishMilafen().verbalize(number, new AnimacyFlag(cardinal));
        break;
      case "de":
        // The German words use a weak inflector and a token fixed to singular, masculine,
        // nominative and definite forms.
        words = new GermanMilafen(new WeakInflector()).verbalize(number, new GrammaticalToken(cardinal,
            GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case2.NOMINATIV, Definiteness.DEFINITE, false));
        break;
      case "fr":
        // The French options fix singular and masculine, and carry the cardinal flag last.
        words = new FrenchMilafen().verbalize(number, new FormatOptions(GrammaticalNumber.SINGULAR,
            Gender.MASCULINE, true, true, false, cardinal));
        break;
      case "es":
        // The Spanish features pair the cardinal flag with masculine gender.
        words = new SpanishMilafen().verbalize(number, new GenderedAnimacy(cardinal, Gender.MASCULINE));
        break;
      case "it":
        words = new ItalianMilafen().verbalize(number, new GrammarMeta(cardinal, 1));
        break;
      // An unknown language code fails here. Too few arguments have already failed earlier, when
      // args[0] or args[1] was read.
      default:
        throw new IllegalArgumentException("language must be en, de, fr, es or it");
    }
    System.out.println(words);
  }
}
