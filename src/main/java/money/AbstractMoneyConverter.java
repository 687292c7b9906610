/*
 * Finds money amounts in a frame's text and replaces each with a spoken form produced by a
 * subclass. The constructor builds the detector list and joins every detector expression into one
 * alternation placed between the language's start and end patterns. It then counts the start
 * pattern's groups to locate that alternation. apply runs the combined pattern; for each match,
 * the detectors are tried again in list order and the first CurrencyValue found goes to
 * verbalizeMatch.
 */
package money;

import android.util.Log;

import app.tts.util.StringUtils;
import audio.AudioFrame;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import currency.verbalize.CurrencyValue;
import money2.CommaThousandsPrefixMoneyDetector;
import money2.CommaThousandsSuffixMoneyDetector;
import money2.DecimalMultiplierMoneyDetector;
import money2.DotThousandsPrefixMoneyDetector;
import money2.DotThousandsSuffixMoneyDetector;
import money2.GroupedMultiplierMoneyDetector;
import money2.LeftMultiplierMoneyDetector;
import money2.MoneyDetector;
import money2.RightMultiplierMoneyDetector;
import money2.SimplePrefixMoneyDetector;
import money2.SimpleSuffixMoneyDetector;
import money2.SpaceThousandsPrefixMoneyDetector;
import money2.SpaceThousandsSuffixMoneyDetector;
import numbers.spanish.LanguageRules;
import text.pattern.Applier;
import text.regex.MatcherReplacer;
import text.regex.RegexEscaper;
import text.regex.RegexGroupCounter;
import text.regex.ReplaceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public abstract class AbstractMoneyConverter implements Applier {

  public final LanguageRules config;

  public String wordPattern;

  public String keyPattern;

  /**
   * Number of capturing groups in the start pattern; the detector alternation is group groupIndex
   * + 1, so a start pattern with one group puts it at group 2.
   */
  public final int groupIndex;

  public final int maxGroup;

  public final List<MoneyDetector> rules;

  public final Pattern pattern;

  public Map<String, Double> multipliers;

  public Map<String, List<String>> currencyDict;

  /**
   * buildRules and the subclass's buildMultipliers run here, inside the superclass constructor, so
   * overrides must not read the subclass's own fields, which are still unassigned at that point.
   */
  public AbstractMoneyConverter(LanguageRules config) {
    this.config = Objects.requireNonNull(config);
    this.rules = buildRules();
    maxGroup = Collections.max(rules.stream().map(MoneyDetector::getGroupCount).collect(Collectors.toList()));

    // The alternation follows the order of the rules list, so at each position the regex tries
    // earlier detectors first.
    pattern = Pattern.compile(String.format(
        Locale.ENGLISH,
        "%s(%s)%s",
        standardPatternStart(),
        StringUtils.join("|", rules.stream().map(MoneyDetector::getExpression).collect(Collectors.toList())),
        standardPatternEnd()));

    groupIndex = RegexGroupCounter.countGroups(Pattern.compile(standardPatternStart()));
  }

  public String standardPatternStart() {
    return config.standardPatternStart();
  }

  public String standardPatternEnd() {
    return config.standardPatternEnd();
  }

  public final int getGroupIndex() {
    return groupIndex;
  }

  @Override
  public void apply(AudioFrame audioFrame) {
    // The callback reads audioFrame.text while replaceMatches is still running, before the
    // assignment takes place, so it sees the text as it was before this pass.
    audioFrame.text = ReplaceUtils.replaceMatches(audioFrame.text, this.pattern, new MatcherReplacer() {
      @Override
      public String replace(Matcher m) {
        return replaceMatch(AbstractMoneyConverter.this, m, audioFrame.text);
      }
    });
  }

  /**
   * Also fills currencyDict, wordPattern, multipliers and keyPattern as side effects; multipliers
   * must exist before keyPattern is built from its keys. Stop words are regex-escaped, while
   * multiplier keys are joined as raw regex text. The list order is the matching priority:
   * multiplier and thousands-separator forms come before the plain prefix and suffix forms.
   */
  public List<MoneyDetector> buildRules() {

    currencyDict = config.context().currencyDict();

    Set<String> stopWords = config.stopWords();

    List<String> escapedWords = new ArrayList<>();
    for (String s : stopWords) {
      escapedWords.add(RegexEscaper.escape(s));
    }

    this.wordPattern = StringHelper.newBuilder("(").append(StringUtils.join("|", escapedWords)).append(")").toString();
    this.multipliers = buildMultipliers();
    this.keyPattern = StringHelper.newBuilder("(").append(StringUtils.join("|", multipliers.keySet())).append(")").toString();

    return Arrays.asList(
        new DecimalMultiplierMoneyDetector (wordPattern, keyPattern, multipliers),
        new SpaceThousandsPrefixMoneyDetector(wordPattern),
        new DotThousandsPrefixMoneyDetector(wordPattern),
        new CommaThousandsPrefixMoneyDetector(wordPattern),
        new LeftMultiplierMoneyDetector(wordPattern),
        new SimplePrefixMoneyDetector(wordPattern),
        new RightMultiplierMoneyDetector(wordPattern, keyPattern, multipliers),
        new GroupedMultiplierMoneyDetector(wordPattern, keyPattern, multipliers),
        new SpaceThousandsSuffixMoneyDetector(wordPattern),
        new DotThousandsSuffixMoneyDetector(wordPattern),
        new CommaThousandsSuffixMoneyDetector(wordPattern),
        new SimpleSuffixMoneyDetector(wordPattern)
    );
  }

  private String convertMatch(Matcher matcher, String text) {
    // Only the alternation's text is handed to the detectors, without whatever the start and end
    // patterns matched around it.
    final String matchedString = matcher.group(getGroupIndex() + 1);

    for (MoneyDetector moneyDetector : rules) {
      CurrencyValue value = moneyDetector.detect(matchedString);
      if (value != null) {
        return verbalizeMatch(matcher, text, value);
      }
    }
    // No detector accepted the text, so the whole match, including its start and end context, is
    // returned and the text stays unchanged.
    Log.e("AbstractMoney", String.format(Locale.ROOT,
        "Money string '%s' is not recognize by any of the money patterns.", matchedString));
    return matcher.group();
  }

  public abstract String verbalizeMatch(Matcher matcher, String text, CurrencyValue value);

  public abstract Map<String, Double> buildMultipliers();

  /**
   * Static route from the anonymous MatcherReplacer in apply into the private convertMatch.
   */
  public static String replaceMatch(AbstractMoneyConverter instance, Matcher matcher, String text) {
    return instance.convertMatch(matcher, text);
  }
}
