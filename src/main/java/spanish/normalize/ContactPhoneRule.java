/*
 * Finds a phone number introduced by a contact keyword such as "teléfono" or "llame". Up to three
 * words may come in between, then an optional "a" or "al", then a 2 or 3 digit area part
 * (parentheses optional) and groups of three or more digits. The constructor expands the keyword
 * list into an alternation. replaceMatch reads each digit group on its own and leaves the keyword
 * text untouched.
 */
package spanish.normalize;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import numbers.spanish.SpanishNumberWords;
import text.list.item.Position;
import text.list.item.ListItem;
import text.list.join.JoinedList;

public class ContactPhoneRule extends NumberRuleBase {

  /**
   * Entries are regex fragments, not plain words: bracket classes cover capitalisation, and the
   * abbreviations allow an optional trailing dot.
   */
  public static final String[] contactKeywords = {
      "[Ll]lamar", "[Ll]lama", "[Ll]lame", "[Ll]lamando", "[Mm]ensaje", "[Mm]ensaje de texto",
      "[Nn]úmero",
      "[Tt]eléfono", "[Tt]el\\.?", "[Tt]fno\\.?", "[Tt]fn\\.?", "[Ll]lamo",
      "[Ll]lamas", "[Ll]lamamos", "[Ll]lamáis", "[Ll]laman", "[Tt]eléfono de contacto",
      "[Tt]eléfono de soporte", "[Nn]úmero de soporte", "[Ll]ínea de soporte", "[Ll]ínea de contacto",
      "[Cc]ontactar", "[Cc]ontacta", "[Cc]ontacte", "[Cc]ontactamos", "[Cc]ontactan",
      "[Cc]ontacto", "[Cc]ontactas", "[Pp]onerse en contacto", "[Pp]onte en contacto",
      "[Ll]ínea de atención", "[Nn]úmero de contacto", "[Tt]eléfono móvil", "[Tt]eléfono de urgencias", "[Ff]íjo",
      "[Mm]óvil", "[Nn]úmero de atención al cliente", "[Ll]ínea de atención al cliente", "[Tt]eléfono de atención al cliente"};
  public static final String[] accentChars = {"á", "é", "í", "ó", "ú"};
  public static final Map<String, String> accentMap = new HashMap<>();

  static {
    accentMap.put("á", "a");
    accentMap.put("é", "e");
    accentMap.put("í", "i");
    accentMap.put("ó", "o");
    accentMap.put("ú", "u");
  }

  public final JoinedList numberMilafen;
  public static final GenderedAnimacy neuterOptions =
      new GenderedAnimacy(true, Gender.NEUTER);

  public ContactPhoneRule(SpanishNumberWords milafen,
      JoinedList numberMilafen) {
    super(milafen);
    Objects.requireNonNull(numberMilafen);
    this.numberMilafen = numberMilafen;
    // Counting from the keyword group, group 6 is the number itself. CASE_INSENSITIVE folds ASCII
    // letters only, because UNICODE_CASE is not set.
    this.setPatternWithFlags(String
            .format(Locale.ROOT,
                "%s(%s)\\s?([A-Za-z]+\\s){0,2}([A-Za-z]+\\:?\\s)?((al|a)\\s)?(\\(?\\d{2,3}\\)?\\s?((\\d{3,})\\s?)+)%s",
                milafen.standardPatternStart(),
                keywordAlternation(),
                milafen.standardPatternEnd()),
        Pattern.CASE_INSENSITIVE);

  }

  /**
   * Each keyword is appended once, and again with every accented vowel made plain if it holds any,
   * so "[Tt]eléfono" yields "[Tt]eléfono|[Tt]elefono". The break is safe because the inner loop
   * has already replaced all five vowels. No "|" follows the last keyword, so the alternation has
   * no empty branch.
   */
  private String keywordAlternation() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < contactKeywords.length; i++) {
      String keyword = contactKeywords[i];
      sb.append(keyword);
      for (String accent : accentChars) {
        if (keyword.contains(accent)) {
          for (Map.Entry<String, String> entrySet : accentMap
              .entrySet()) {
            String oldChar = entrySet.getKey();
            String newChar = entrySet.getValue();
            keyword = keyword.replaceAll(oldChar, newChar);
          }
          sb.append("|");
          sb.append(keyword);
          break;
        }
      }
      if (i < contactKeywords.length - 1) {
        sb.append("|");
      }
    }
    return sb.toString();
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    String numStr;
    StringBuilder sb = new StringBuilder();
    // The RegEx pattern groups.
    String contactNumber = matcher.group(6);
    // Parentheses are removed and the number is split on single whitespace; split drops the empty
    // string left by a trailing space.
    String[] digitsArr = contactNumber.replaceAll("[()]", "").split("\\s");
    for (int k = 0; k < digitsArr.length; k++) {
      sb.append(" ");
      String digitStr = digitsArr[k];
      // Pieces longer than two characters use chunk argument 1 and shorter ones use 2. For "(91)
      // 555 1234", "91" uses 2, and "555" and "1234" use 1. Each piece gets a space before it and
      // ", " after it.
      if (digitStr.length() > 2) {
        numStr = numberMilafen.verbalize(
            ListItem.of(digitStr, 1, Position.BEGINNING), neuterOptions);
      } else {
        numStr = numberMilafen.verbalize(
            ListItem.of(digitStr, 2, Position.BEGINNING), neuterOptions);
      }
      sb.append(numStr);
      sb.append(", ");
    }
    // Only the number text inside the full match is replaced, so the keyword and the connecting
    // words stay as written.
    return matcher.group(0)
        .replace(matcher.group(6), sb.toString());
  }

}
