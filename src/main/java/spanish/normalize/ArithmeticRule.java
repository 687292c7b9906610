/*
 * Rewrites short expressions with two operators, such as "3+4=7", into Spanish operator words and
 * leaves the operands as written.
 */
package spanish.normalize;

import app.tts.util.StringUtils;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;
import text.pattern.PatternApplier;

public class ArithmeticRule extends PatternApplier<SpanishNumberWords> {

  /**
   * Keys are regex fragments, used both in the pattern and in replaceAll. Spelled-out keys map to
   * themselves, so the pattern accepts spelled operators and the text stays the same.
   */
  public static final Map<String, String> operators = new TreeMap<>();

  static {
    operators.put("\\+", " más ");
    operators.put(" - ", " menos ");
    operators.put(" menos ", " menos ");
    operators.put("\\*", " por ");
    operators.put(" por ", " por ");
    operators.put("(?<=\\w\\s?)x(?=\\s?\\w)", " por ");
    operators.put("×", " por ");
    operators.put("/", " dividido por ");
    operators.put(":", " dividido por ");
    operators.put(" dividido por ", " dividido por ");
    operators.put("÷", " dividido por ");
    operators.put("=", " son ");
  }

  public ArithmeticRule(SpanishNumberWords milafen) {
    super(milafen);
    final String regex = StringUtils.join("|", operators.keySet());
    final String insideBoundaries = String.format(Locale.ENGLISH,
        "(\\d+|\\w)\\s?(%s)\\s?(\\d+|\\w)\\s?(%s)\\s?(\\d+|\\w)", regex, regex);
    final String footer = milafen.standardPatternEnd();
    final String header = milafen.standardPatternStart();
    setPattern(String.format(Locale.ENGLISH, "%s%s%s", header, insideBoundaries, footer));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    String match = matcher.group(0);
    // TreeMap visits keys in sorted order, so keys that start with a space run first, and "=" runs
    // before the "+" key. Each replaceAll sees the output of the ones before it: "3+4=7" becomes
    // "3+4 son 7" and then "3 más 4 son 7".
    for (String d : operators.keySet()) {
      String replacement = operators.get(d);
      if (replacement != null) {
        match = match.replaceAll(d, replacement);
      }
    }
    return match;
  }
}
