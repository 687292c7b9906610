/*
 * Finds a calling phrase, up to four following words and then an optional run of digits and phone
 * punctuation, and rewrites only that run through the inherited formatDigits. The constructor
 * joins the source's start fragment, buildCallPattern and the number fragment. replaceMatch reads
 * the run from group 2 and swaps it inside the whole match, so the phrase and filler words stay as
 * written. Runs that are too short, or that format to nothing, leave the match unchanged.
 */
package app.normalize.italian;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import java.util.Objects;
import java.util.regex.Matcher;
import numbers.spanish.PatternSource;

/**
 * Verbalizes phone numbers that follow a calling phrase such as "chiama" or "il numero".
 */
public class PhoneCallRule extends PhoneNumberRule {

  /**
   * The alternation is non-capturing, so it never shifts group numbers; "(?: a)?" makes the
   * trailing "a" optional, as in "telefona" or "telefona a".
   */
  public static final String CALL_VERBS =
      StringUtils.concat(
          "",
          "(",
          "?:",
          StringUtils.concat(
              "|",
              "[Tt]elefonare(?: a)?",
              "[Cc]hiama",
              "[Cc]hiamare",
              "[Cc]hiamando",
              "[Cc]hiamata a",
              "[Cc]hiamata in",
              "[Ii]l numero",
              "[Ii]l mio numero",
              "[Ii]nvia un messaggio(?: a)?",
              "[Ii]l numero telefonico",
              "[Tt]elefona(?: a)?",
              "[Ll]inea assistenza",
              "[Ss]crivere(?: a)?",
              "[Ss]crivi",
              "(?:[Ii]l\\s)?[Cc]odice postale",
              "emergenza"),
          ")");

  public PhoneCallRule(PatternSource source) {
    super(source);

    setPattern(
        StringUtils.concat(
            "",
            source.standardPatternStart(),
            buildCallPattern(source),
            "\\+?([\\d+\\s-().]{3,})?",
            source.standardPatternEnd()));
  }

  /**
   * Allows zero to four filler words taken from the source alphabet plus apostrophe, colon and
   * comma, each followed by a space; this repeated group is the one counted before the digit run
   * in group 2.
   */
  public static String buildCallPattern(PatternSource source) {
    return StringUtils.concat(
        "",
        CALL_VERBS,
        "\\s([",
        source.allCharactersReg(),
        "':,",
        "]+\\s){",
        String.valueOf(0),
        ",",
        String.valueOf(4),
        "}");
  }

  @Override
  public String replaceMatch(Matcher matcher, String sourceSentence) {
    final var exceptionMsg = "Phone call source sentence must not be null";
    Objects.requireNonNull(matcher, "Phone call matcher could not be bull");
    Objects.requireNonNull(sourceSentence, exceptionMsg);
    final var numberGroup =
        MatcherUtils.groupIndexOrDefault(matcher, 2, MatcherUtils.IDENTITY, "");

    // Needs at least three non-blank characters, so " 12 " trims to "12", has length 2 and is
    // returned as matched.
    if (numberGroup.trim().length() < 3) return matcher.group();

    final var result = formatDigits(numberGroup);

    if (result.length() == 0) return matcher.group();

    // replace swaps every occurrence of the run's text within the match, not only the position of
    // group 2.
    return matcher.group().replace(numberGroup, result);
  }
}
