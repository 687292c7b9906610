/*
 * Catches any run of ASCII digits, with no check on the text around it, and reads it through the
 * JoinedList sequence milafen in animate neuter form.
 */
package spanish.normalize;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;
import text.list.item.Position;
import text.list.item.ListItem;
import text.list.join.JoinedList;

public class DigitSequenceRule
    extends NumberRuleBase {

  public final JoinedList numberMilafen;

  public DigitSequenceRule(SpanishNumberWords milafen,
      JoinedList spanishNumberSequenceMilafen) {
    super(milafen);
    this.numberMilafen = spanishNumberSequenceMilafen;
    this.setPattern("(\\d+)");
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // Every run uses chunk argument 1, whatever its length. The result ends with a space, so the
    // words stay apart from any text that follows.
    String digitSequence = numberMilafen
        .verbalize(ListItem.of(matcher.group(1), 1, Position.BEGINNING),
            new GenderedAnimacy(true, Gender.NEUTER));
    return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" ")
        .append(digitSequence)
        .append(" ")
        .toString();
  }
}
