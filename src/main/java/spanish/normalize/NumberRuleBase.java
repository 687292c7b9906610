/*
 * Shared base for the Spanish number rules. Each subclass sets a regex in its constructor and
 * implements replaceMatch, usually by handing its group indices to renderNumber or renderRange.
 * Both helpers first call optionsFor, which takes grammatical gender from a captured word, and
 * then verbalize through the inherited milafen. neuterOptions is an animate, neuter setting for
 * rules that ignore the following word.
 */
package spanish.normalize;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;
import text.pattern.PatternApplier;

public abstract class NumberRuleBase extends PatternApplier<SpanishNumberWords> {

  public static final GenderedAnimacy neuterOptions =
      new GenderedAnimacy(true, Gender.NEUTER);

  public NumberRuleBase(SpanishNumberWords milafen) {
    super(milafen);
  }

  /**
   * The group at numberGroup is read as the fractional digits. When it did not take part,
   * numberString is verbalized as a whole word; otherwise numberString is the integer part and the
   * group its decimals. A null unit group returns the words alone. For example, "1.234,5" in
   * ThousandsDotRule gives numberString "1234" and decimal "5".
   */
  public String renderNumber(
      Matcher matcher,
      String numberString,
      int numberGroup,
      int genderGroup,
      int unitGroup,
      boolean animate) {
    GenderedAnimacy options =
        optionsFor(matcher, genderGroup, animate);
    String decimal = matcher.group(numberGroup);
    String number =
        decimal == null
            ? milafen.verbalizeWord(numberString, options)
            : milafen.verbalizeDecimal(numberString, decimal, options);
    String unit = matcher.group(unitGroup);
    return unit == null
        ? number
        : com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(number, " ", unit);
  }

  public String renderRange(Matcher matcher,
      int lowerGroup,
      int upperGroup,
      int genderGroup,
      int unitGroup,
      boolean animate) {
    GenderedAnimacy options =
        optionsFor(matcher, genderGroup, animate);
    // Both bounds go through Long.parseLong, so a digit run beyond the range of a long throws
    // NumberFormatException. Both bounds share the same gender options.
    String lower =
        milafen
            .numberToWords()
            .verbalize(Long.parseLong(matcher.group(lowerGroup)), options);
    String upper =
        milafen
            .numberToWords()
            .verbalize(Long.parseLong(matcher.group(upperGroup)), options);
    StringBuilder senderBld = new StringBuilder();
    com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendFour(senderBld, lower, " ", ",", " ")
        .append(upper);
    String unit = matcher.group(unitGroup);
    return unit == null
        ? senderBld.toString()
        : com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendTwo(senderBld, " ", unit);
  }

  /**
   * The gender group is usually the same word as the unit. A missing word, or one in
   * SpanishNumberWords.stopWords, yields neuter; any other word gets its gender from genderOf.
   * Animacy always comes from the argument.
   */
  public GenderedAnimacy optionsFor(Matcher matcher, int gender, boolean animate) {
    String unit = matcher.group(gender);
    return unit != null && !SpanishNumberWords.stopWords.contains(unit)
        ? new GenderedAnimacy(animate, milafen.genderOf(unit))
        : new GenderedAnimacy(animate, Gender.NEUTER);
  }

}
