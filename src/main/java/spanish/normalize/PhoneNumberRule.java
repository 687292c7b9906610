/*
 * Recognises phone numbers that start with a prefix from the prefixRanges map of the milafen
 * context, optionally after "+". The prefix and the rest are read separately when the length of
 * the rest fits the range stored for that prefix. The constructor stores the map in a static field
 * that replaceMatch reads, so every instance uses the map of the most recently constructed one.
 */
package spanish.normalize;

import app.tts.util.StringUtils;
import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;
import text.list.item.Position;
import text.list.item.ListItem;
import text.list.join.JoinedList;

public class PhoneNumberRule
    extends NumberRuleBase {

  public static final GenderedAnimacy neuterOptions =
      new GenderedAnimacy(true, Gender.NEUTER);
  public final JoinedList numberMilafen;

  public static Map<String, List<Integer>> prefixRanges;

  public PhoneNumberRule(SpanishNumberWords milafen, JoinedList spanishNumberSequenceMilafen) {
    super(milafen);
    String prefixAlternation = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("\\+?\\b(")
        .append(StringUtils.join("|", milafen.context().ordinalDict().keySet()))
        .append(")[\\d+\\s\\-()]{3,}")
        .toString();
    this.setPattern(
        prefixAlternation);
    PhoneNumberRule.prefixRanges = milafen.context().ordinalDict();
    this.numberMilafen = spanishNumberSequenceMilafen;

  }


  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // Spaces, parentheses and hyphens are removed first. Anything shorter than 6 characters is
    // returned unchanged, which also keeps the substring calls below within bounds.
    String contactNumber = StringUtils.concat("", matcher.group(0).split(" "));
    contactNumber = contactNumber.replaceAll("[()\\-]", "");
    String prefix;
    String phoneNum;
    if (contactNumber.length() < 6) {
      return matcher.group(0);
    }
    boolean intPrefix = false; // Check if number has an international prefix.
    if (contactNumber.startsWith("+")) {
      intPrefix = true;
      contactNumber = contactNumber.substring(1);
    }
    // Prefix lengths 1 to 3 are tried in order and the first hit wins; elements 0 and 1 of the map
    // value are the inclusive minimum and maximum length of the rest. With an entry "34" to [9,
    // 9], "+34 612 345 678" becomes "34612345678"; the length-2 prefix leaves 9 digits, so it
    // matches. If no length fits, the original match is returned.
    for (int i = 1; i <= 3; i++) {
      prefix = contactNumber.substring(0, i);
      phoneNum = contactNumber.substring(i);
      if (prefixRanges.containsKey(prefix) &&
          phoneNum.length() >= prefixRanges.get(prefix).get(0) &&
          phoneNum.length() <= prefixRanges.get(prefix).get(1)) {
        String verbPrefix = this.numberMilafen
            .verbalize(ListItem.of(prefix, i, Position.BEGINNING),
                neuterOptions);
        String verbPhone = this.numberMilafen.verbalize(
            ListItem.of(phoneNum, 1, Position.BEGINNING),
            neuterOptions);
        if (intPrefix) {
          return "+ " + verbPrefix + " " + verbPhone;
        }
        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(verbPrefix, " ", verbPhone);
      }
    }
    return matcher.group(0);
  }



}
