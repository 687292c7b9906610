/*
 * Finds the label "código postal" (capitalised or not, with or without the accent), an optional
 * colon and a code of 5 to 7 digits. Only the code is replaced, by words from the JoinedList
 * sequence milafen; the label text is kept as written.
 */
package spanish.normalize;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;
import text.list.item.Position;
import text.list.item.ListItem;
import text.list.join.JoinedList;

public class PostalCodeRule extends NumberRuleBase {

  /**
   * Holds the same values as the inherited neuterOptions, which this field hides.
   */
  public static final GenderedAnimacy neuterOptions =
      new GenderedAnimacy(true, Gender.NEUTER);

  public final JoinedList numberMilafen;

  public PostalCodeRule(SpanishNumberWords milafen,
      JoinedList spanishNumberSequenceMilafen) {
    super(milafen);
    Objects.requireNonNull(spanishNumberSequenceMilafen,
        "spanishNumberSequenceMilafen");
    this.numberMilafen = spanishNumberSequenceMilafen;
    this.setPattern(String
        .format(
            Locale.ROOT, "%s[Cc][óo]digo postal(\\s?:)?\\s((\\d){5,7})%s",
            milafen.standardPatternStart(),
            milafen.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // The code is passed with chunk argument 1. The label contains no digits, so the replace call
    // only changes the code inside the full match.
    String postalCode = matcher.group(2);
    String verbalizedWords = numberMilafen.verbalize(
        ListItem.of(postalCode, 1, Position.BEGINNING), neuterOptions);
    return matcher.group(0).replace(matcher.group(2), verbalizedWords);
  }

}
