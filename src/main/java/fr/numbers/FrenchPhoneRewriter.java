/*
 * Detects a phone number introduced by a call or contact word and spells its digits out.
 * buildPattern joins a non-letter lookbehind, the context alternation, up to five lowercase words
 * with an optional "à", "au" or "le", an optional "+" or "plus" sign and the digits, then a
 * non-letter lookahead. countGroups compiles that same pattern to give the superclass its group
 * total. formatMatch turns the digit run into a NumberSequence, verbalizes it with the
 * PhraseTable and prefixes "plusse" when a sign matched.
 */
package fr.numbers;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import numbers.spanish.FrenchMilafen;
import formatting.FormatOptions;
import text.pattern.MetaPatternRule;
import text.list.item.ListItem;
import text.list.item.Position;
import text.list.ListJoiner;

/**
 * Phone numbers following a call or contact word, i.e. "appelez le 0612345678"
 * The number is verbalized as a digit sequence, a leading "+" or "plus" becomes "plusse".
 */
public class FrenchPhoneRewriter extends MetaPatternRule<FormatOptions> {
  final public ListJoiner milafen;

  final public int numberGroup;

  /**
   * Requires two or more digits. The sign group sits inside a {0,1} quantifier, so it is null when
   * no sign is written.
   */
  final public static String phoneNumberPattern = new StringBuilder("((\\+|plus){0,1})(\\d{").append(String.valueOf(2)).append(",})").toString();

  public FrenchPhoneRewriter(FrenchMilafen frenchMilafen, ListJoiner frenchNumberSequenceMilafen) {
    super(buildPattern(frenchMilafen), countGroups(frenchMilafen), FormatOptions.defaults(), 2);

    Objects.requireNonNull(frenchNumberSequenceMilafen, "frenchNumberSequenceMilafen parameter should not be null");

    this.milafen = frenchNumberSequenceMilafen;
    // The digit run is the pattern's last capturing group, so the group just before it is the "+"
    // or "plus" alternative.
    this.numberGroup = getFlags() - 1;
  }

  public static int countGroups(FrenchMilafen frenchMilafen) {
    // Compiles the pattern afresh and matches an empty string only to read groupCount.
    return Pattern.compile(buildPattern(frenchMilafen)).matcher("").groupCount();
  }

  static public String nonLetterLookahead(FrenchMilafen frenchMilafen) {
    return new StringBuilder("(?=[^").append(frenchMilafen.allCharactersReg()).append("])").toString();
  }

  static public String nonLetterLookbehind(FrenchMilafen frenchMilafen) {
    return new StringBuilder("(?<=[^").append(frenchMilafen.allCharactersReg()).append("])").toString();
  }

  static public String phoneContextPattern(FrenchMilafen frenchMilafen) {
    String phoneCommonVerbs = "(appel(er|les?|ons|ez|ent)?|téléphon(er?|es?|ons|ent)|rejoindre|rejoin(s|t)|rejoign(ons|ez|ent)|" +
            "texto|message|numéro|portable|tél\\.?|port\\.?|assistance téléphonique|" +
            "numéro de support|aide téléphonique|contact(e(r|s|z|nt)?|ons|s)?|prendre contact avec|ligne d'\\s?assistance|service d'\\s?assistance|téléphone mobile|téléphone portable|numéro d'\\s?urgence)\\s";

    // In "appelez le 0612345678", "appelez" and its space satisfy the context part, then this
    // optional part takes "le " before the digits.
    String optionalArticle = "((["+frenchMilafen.getLowerCaseRegex()+"]+\\s){0,5}(à|au|le){0,1}\\s)?";
    return "("+phoneCommonVerbs+optionalArticle+"("+phoneNumberPattern+")"+")";
  }

  /**
   * Look for a pattern like:
   * - <<Call>> + <<+>><<2 or more digits>>
   */
  static public String buildPattern(FrenchMilafen frenchMilafen) {
    Objects.requireNonNull(frenchMilafen, "milafen parameter should not be null");
    return nonLetterLookbehind(frenchMilafen) +
            phoneContextPattern(frenchMilafen)
            +nonLetterLookahead(frenchMilafen);
  }

  @Override
  public String formatMatch(Matcher matcher, FormatOptions options) {
    String numberText = matcher.group(getFlags());

    ListItem phoneNumberSeq = ListItem.of(numberText, 2, Position.BEGINNING, 3);
    String verbalized = milafen.verbalize(phoneNumberSeq, options);

    String plusPart = matcher.group(numberGroup);
    if(plusPart != null && !plusPart.isEmpty()) {
      verbalized = "plusse " + verbalized;
      numberText = plusPart + numberText;
    }
    // Only occurrences of the digit string, with its sign, inside the whole match are replaced, so the context
    // words stay as written.
    return matcher.group(0).replace(numberText, verbalized);
  }
}
