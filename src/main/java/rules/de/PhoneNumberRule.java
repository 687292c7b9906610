/*
 * Verbalizes a phone number in text that also contains a calling or messaging word such as
 * 'anrufen', 'Nummer' or 'Hotline'. The outer regex needs such a word, and expand and
 * expandFromResult go on only when the 'prefix' group is set. The shared scan then collects
 * candidate numbers inside the match and chooses one. That candidate is stripped of spaces,
 * parentheses and hyphens, verbalized through the floating-point milafen with a leading plus
 * spoken as 'plus', and substituted back into the text.
 */
package rules.de;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import text.list.item.Position;
import text.list.item.ListItem;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;
import matching.MatchResult2;

public class PhoneNumberRule extends BaseRangeReplacer<GrammaticalToken> {

  /**
   * The keyword must be bounded by start, end, whitespace or punctuation. The three %s slots fill
   * a letter class, including umlauts, ß and the apostrophe, so compounds like 'Service-Nummer' or
   * 'Kundenhotline' still count.
   */
  public static final String phoneCallPrefixRegex = String.format(
      Locale.ROOT,
      "(?:^|[\\s,.!?:;])(?<prefix>[Aa]n(?:ge)?ruf(?:en?)?|[Rr]uf(?:en?)?|[Tt]ext(?:en?)?|[Ss]end(?:en?)?|"
    + "[%s]*-?[Nn]ummer|[%s]*-?[Hh]otline|[Ss]chreib(?:en?)?"
    + "|[Kk]undenservice|[%s]*-?[Ss]erviceleistung|[Tt]elefon(?:ieren?)?|[Ww]ähl(?:en?)?|[Vv]erschick(?:en?)?|[Ss]chick(?:en?)?|Nachricht)(?:$|[\\s,.!?:;])",
      "A-Za-zäÄöÖßüÜ\'",
      "A-Za-zäÄöÖßüÜ\'",
      "A-Za-zäÄöÖßüÜ\'"
  );
  /**
   * Anchored at both ends with lazy wildcards, so group 0 is the whole matched text and 'prefix'
   * holds the earliest keyword.
   */
  public static final String phoneCallRegex = StringHelper.appendTwo(StringHelper.newBuilder("^.*?"), phoneCallPrefixRegex, ".*?$");
  public final static GrammaticalToken defaultOptions = new GrammaticalToken();

  public final FloatingPointVerbalizer milafen;

  public PhoneNumberRule(FloatingPointVerbalizer milafen) {
    super(phoneCallRegex, 0, defaultOptions, 2);
    this.milafen = milafen;
  }

  private String verbalizeDigits(final String digits, final GrammaticalToken options) {
    ListItem digitsSpec = ListItem.of(digits, 1, Position.BEGINNING, 1);
    String verbalizedNumber = milafen.verbalize(digitsSpec, options);

    return verbalizedNumber;
  }

  private String expandMatch(final Matcher m, GrammaticalToken grammaticalToken) {
    String phone2 = m.group(0);
    // Candidates are 911, 110, 112, 115, 117, 118, a formatted number that starts with an optional
    // plus and a digit or '(' and ends in a digit, or a plain digit run. Each candidate must be
    // bounded by start, end, whitespace or punctuation.
    Matcher m2 = Pattern.compile("(?:^|[\\s,.!?:;])" +
            "(?<phone>911|11[02578]|\\+?[(\\d][()\\d\\s\\-]+\\d|\\d+)" +
            "(?:$|[\\s,.!?:;])").
            matcher(phone2);
    ArrayList<String> phones= new ArrayList<String>();
    ArrayList<Integer> starts = new ArrayList<Integer>();
    ArrayList<Integer> ends = new ArrayList<Integer>();
    while(m2.find()) {
      String phone=MatcherUtils.groupByName(m2,"phone");
      int start = MatcherUtils.startOf(m2, "phone");
      // Start and end are offsets inside group 0, used later to cut out the chosen candidate.
      int end = start + phone.length();
      // Candidates shorter than three characters, such as '42', are ignored.
      if (phone.length()>=3) {
        phones.add(phone);
        starts.add(start);
        ends.add(end);
      }
    }
    // With no candidate the text is returned unchanged.
    if (phones.size()==0)
      return phone2;
    if (phones.size()==1){
      phone2=phones.get(0);
      return m.group(0).replace(phone2, verbalizePhone(phone2, grammaticalToken));
    } else {
      int start2 = 0;
      int end2 = 0;
      int length = 0;
      for(int i=0;i<phones.size();i++) {
        String numberString = phones.get(i);
        // Three-character candidates other than the listed short numbers are skipped entirely.
        if (numberString.length()==3 && !numberString.matches("911|11[02578]"))
          continue;
        // The first candidate that carries formatting (plus, hyphen or parentheses) or is a listed
        // short number wins at once. Because && binds tighter than ||, the short-number test
        // stands on its own.
        if (numberString.matches("\\+?[(\\d][()\\d\\s\\-]+\\d") && (
                (numberString.contains("+") || numberString.contains("-") ||
                        numberString.contains("(") || numberString.contains(")"))
        ) ||
                numberString.length() == 3 && numberString.matches("911|11[02578]")) {
          start2 = starts.get(i);
          end2 = ends.get(i);
          break;
        }
        int startTmp = starts.get(i);
        int endTmp = ends.get(i);
        // Otherwise the longest candidate is kept, and '>=' lets a later one of equal length
        // replace an earlier one. In 'ruf 1234 oder 56789 an', both runs are plain, so 56789 wins
        // on length.
        if (numberString.length() >= length) {
          length = numberString.length();
          start2 = startTmp;
          end2 = endTmp;
        }
      }
      phone2=phone2.substring(start2,end2);
      // replace swaps every occurrence of the chosen text in group 0, not only the one at the
      // chosen offsets.
      return m.group(0).replace(phone2, verbalizePhone(phone2, grammaticalToken));
    }
  }
  private String expandResult(final MatchResult2 m, GrammaticalToken grammaticalToken) {
    // Runs the same selection as expandMatch on a stored match result instead of a live Matcher;
    // any change to one has to be mirrored in the other.
    String phone2 = m.group(0);
    Matcher m2 = Pattern.compile("(?:^|[\\s,.!?:;])" +
            "(?<phone>911|11[02578]|\\+?[(\\d][()\\d\\s\\-]+\\d|\\d+)" +
            "(?:$|[\\s,.!?:;])").
            matcher(phone2);
    ArrayList<String> phones= new ArrayList<String>();
    ArrayList<Integer> starts = new ArrayList<Integer>();
    ArrayList<Integer> ends = new ArrayList<Integer>();
    while(m2.find()) {
      String phone=MatcherUtils.groupByName(m2,"phone");
      int start = MatcherUtils.startOf(m2, "phone");
      int end = start + phone.length();
      if (phone.length()>=3) {
        phones.add(phone);
        starts.add(start);
        ends.add(end);
      }
    }
    if (phones.size()==0)
      return phone2;
    if (phones.size()==1){
      phone2=phones.get(0);
      return m.group(0).replace(phone2, verbalizePhone(phone2, grammaticalToken));
    } else {
      int start2 = 0;
      int end2 = 0;
      int length = 0;
      for(int i=0;i<phones.size();i++) {
        String numberString = phones.get(i);
        if (numberString.length()==3 && !numberString.matches("911|11[02578]"))
          continue;
        if (numberString.matches("\\+?[(\\d][()\\d\\s\\-]+\\d") && (
                (numberString.contains("+") || numberString.contains("-") ||
                        numberString.contains("(") || numberString.contains(")"))
        ) ||
                numberString.length() == 3 && numberString.matches("911|11[02578]")) {
          start2 = starts.get(i);
          end2 = ends.get(i);
          break;
        }
        int startTmp = starts.get(i);
        int endTmp = ends.get(i);
        if (numberString.length() >= length) {
          length = numberString.length();
          start2 = startTmp;
          end2 = endTmp;
        }
      }
      phone2=phone2.substring(start2,end2);
      return m.group(0).replace(phone2, verbalizePhone(phone2, grammaticalToken));
    }
  }

  private String verbalizePhone(String digits, final GrammaticalToken options) {
    StringBuilder result = new StringBuilder();

    // If the phone is prefixed with + we will verbalize it as "plus"
    if (digits.startsWith("+")) {
      // Two spaces follow 'plus', keeping it apart from the verbalized digits.
      result.append(" plus ");
      result.append(" ");
      // The plus is cut off so that only digits and formatting characters go on to verbalization.
      digits = digits.substring(1);
    }

    String[] arr1 = digits.split(" ");
    String phone=StringUtils.concat("",arr1);

    // replaceAll removes parentheses and hyphens, so '(30)123-45' becomes '3012345' before
    // verbalization.
    String numbers = verbalizeDigits(phone.replaceAll("[()\\-]", ""), options);
    result.append(numbers);

    return result.toString();
  }

  @Override
  public String formatMatch(final Matcher matcher, GrammaticalToken grammaticalToken) {
    // A null matcher yields null, and a null token falls back to the shared defaultOptions.
    if (matcher == null) return null;
    if (grammaticalToken == null) {
      grammaticalToken = defaultOptions;
    }
    // Only matches with a captured keyword are expanded; otherwise the text is returned as
    // matched.
    if (MatcherUtils.groupByName(matcher, "prefix") != null) {
      return expandMatch(matcher, grammaticalToken);
    }
    return matcher.group(0);
  }

  @Override
  public String replaceMatch(final MatchResult2 matchResult2, GrammaticalToken grammaticalToken){
    if (matchResult2 == null) return null;
    if (grammaticalToken == null){
      grammaticalToken = defaultOptions;
    }
    // Same keyword check as in formatMatch, read from the stored result.
    if (MatcherUtils.getNamedGroup(matchResult2, "prefix") != null) {
      return expandResult(matchResult2, grammaticalToken);
    }
    return matchResult2.group(0);
  }
}
