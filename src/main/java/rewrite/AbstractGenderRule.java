/*
 * Base rule that derives the grammatical metadata for a matched number: singular, nominative and
 * definite, with a gender looked up from the following word only when the number is one. It also
 * records whether a word follows and whether the preceding word is a digit sequence. All neighbour
 * lookups go through the WordFetcher with the value of getFlags() as the group id. The gender
 * comes from the GenderResolver, with neuter as the last fallback.
 */
package rewrite;

import java.util.Objects;
import java.util.regex.Matcher;

import app.grammar.Definiteness;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.rules.GenderResolver;
import grammar.gender.Gender;
import audio.AudioFrame;
import grammar.cases.Case2;
import grammar.number.GrammaticalNumber;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternRule;
import textmatch.WordFetcher;
import token.features.GrammaticalToken;

/**
 * Rule which resolves the grammatical metadata of a matched number.
 * This class evaluates the gender hint based on the next word after the matched
 * part, with neuter as the default gender.
 */
public abstract class AbstractGenderRule extends PatternRule<GrammaticalToken> {

  /**
   * Number one, long data type
   */
  public static final Long ONE_VALUE = 1L;

  /**
   * Default gender (for unresolved situations)
   */
  public static final Gender DEFAULT_GENDER = Gender.NEUTER;

  /**
   * Word fetcher (word to the right or to the left of the matched text segment)
   */
  public final WordFetcher fetcher;

  /**
   * Gender annotator
   */
  public final GenderResolver genderAnnotator;

  /**
   * German milafen
   */
  public final GermanMilafen milafen;

  /**
   * Constructor of the AbstractGenderRule object
   *
   * @param milafen the German milafen
   * @param pattern the regexp pattern
   * @param flags the regexp flags
   * @param contextFetcher the word fetcher which is used to retrieve words before or after the matched text segment
   * @param genderAnnotator the object capable to retrieve the grammatical gender of a word
   */
  public AbstractGenderRule(GermanMilafen milafen, String pattern, int flags,
                            WordFetcher contextFetcher, GenderResolver genderAnnotator) {
    super(pattern, flags);
    initPattern(pattern, flags);
    // Each dependency is checked before it is assigned, so construction fails at once with a
    // NullPointerException naming the missing one.
    Objects.requireNonNull(contextFetcher, "contextFetcher should not be null");
    this.fetcher = contextFetcher;
    Objects.requireNonNull(genderAnnotator, "genderAnnotator should not be null");
    this.genderAnnotator = genderAnnotator;
    Objects.requireNonNull(milafen, "milafen should not be null");
    this.milafen = milafen;
  }

  /**
   * Parses the number. If it is a fraction, only the numerator is considered. The
   * role of this call is to evaluate if the original number is equal to one
   * (the grammatical gender depends on it). Here is not the place to evaluate the
   * fraction.
   *
   * @param numberStr number string
   * @return number to be evaluated
   */
  @SuppressWarnings("checkstyle:ParenPad")
  private Long parseNumber(String numberStr) {
    // Only the numerator counts: '3 / 4' splits to '3 ', which is trimmed to 3. Text that is not a
    // plain integer, such as a decimal or a value with spaces in the non-fraction branch, makes
    // Long.valueOf throw NumberFormatException.
    if (numberStr.contains("/")) {
      return Long.valueOf(numberStr.split("/")[0].trim());
    } else {
      return Long.valueOf(numberStr);
    }
  }

  /**
   * Determines if the word before the matched text segment is a digit sequence.
   *
   * @param frame annotation
   * @param matcher the matcher instance
   * @return true if numeric, else false
   */
  @SuppressWarnings("checkstyle:ParenPad")
  private boolean isNumeric(AudioFrame frame, Matcher matcher) {
    // Example: a previous word '2024' makes this true, while a word with letters, or no word at
    // all, makes it false.
    String previousWord = fetcher.getNthWordBefore(frame, matcher, getFlags() , 1);
    return (previousWord != null && previousWord.matches("\\d+"));
  }

  /**
   * Method to guess the grammatical gender from the word after the matched
   * text segment : by default, neuter.
   *
   * @param frame annotation
   * @param matcher the matcher instance
   * @return grammatical gender
   */
  public Gender getGender(AudioFrame frame, Matcher matcher) {
    Gender gender = null;
    // Only the first word after the match is asked for a gender.
    final String articleAfter = fetcher.getNthWordAfter(frame, matcher, getFlags(), 1);
    if (articleAfter != null) {
      gender = genderAnnotator.detectGender(articleAfter);
    }
    // If no explicit gender hint was found by looking at the next word
    if (gender == null) {
      // Fall back to the default gender of the annotator
      gender = genderAnnotator.getDefaultGender();
    }
    // Neuter is used only when both the next word and the resolver's default give null.
    gender = gender == null ? DEFAULT_GENDER : gender;
    return gender;
  }

  /**
   * {@inheritDoc}
   *
   * @param frame annotation
   * @param matcher the matcher instance
   */
  @Override
  public GrammaticalToken resolveMeta(AudioFrame frame, Matcher matcher) {
    // Gender is only resolved for the number one; every other value keeps neuter without
    // consulting the next word.
    Long number;
    try {
      number = parseNumber(matcher.group(getFlags()));
    } catch (NumberFormatException e) {
      // A digit run beyond the range of a long is not one.
      number = null;
    }
    Gender gender = DEFAULT_GENDER;

    if (ONE_VALUE.equals(number)) {
      gender = getGender(frame, matcher);
    }

    Case2 wordCase = Case2.NOMINATIV;
    Definiteness definiteness = Definiteness.DEFINITE;
    // hasFollowingWord and isNumeric each fetch and split the frame text again through the
    // fetcher.
    boolean hasFollowingWord = hasFollowingWord(frame, matcher);
    return new GrammaticalToken(true, GrammaticalNumber.SINGULAR, gender,
        wordCase, definiteness, hasFollowingWord, isNumeric(frame, matcher));
  }

  /**
   * Checks if the matched text segment is followed by a word
   *
   * @param frame annotation
   * @param matcher the matcher instance
   * @return true if a word follows (and it is not "ist")
   */
  @SuppressWarnings("checkstyle:ParenPad")
  public boolean hasFollowingWord(AudioFrame frame, Matcher matcher) {
    String nextWord = fetcher.getNthWordAfter(frame, matcher, getFlags(), 1);
    // 'ist' directly after the match counts as no following word.
    if ("ist".equals(nextWord)) {
      return false;
    }
    // The lowercased text after the match must match as a whole a pattern with
    // milafen.allCharactersReg() inside a bracket class, followed by '+.*', with whitespace
    // allowed at the start.
    String restOfString = fetcher.getTextAfter(frame, matcher, getFlags());
    String pattern = StringHelper.newBuilder("\\s*[").append(milafen.allCharactersReg())
        .append("]").append("+.*").toString();
    return restOfString.matches(pattern);
  }
}
