/*
 * Matches two items in sequence, each a number followed by a month name, and speaks both. The
 * regex repeats the number, separator and month alternation twice. replaceMatch reads groups 1 to
 * 4 for the first item and 5 to 8 for the second. Each digit group becomes words through
 * numberToWords, and the lexicon chooses each prefix form using a GrammarMeta shared by both
 * items.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.gender.GrammarMeta;
import lang.lexicon.WordLookup;
import numbers.spanish.PatternSource;

public class SpelledDateReplacer extends DateReplacer {
    public SpelledDateReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
        String months = StringUtils.concat("|", milafen.monthNames());
        String datePrefix = pattern.numberPattern() + pattern.separatorPattern() + "";

        setPattern(milafen.standardPatternStart() + datePrefix
                + months + ""
                + pattern.numberPattern() + pattern.separatorPattern() + ""
                + months + ")" + milafen.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        Objects.requireNonNull(stringArticle);

        // The same GrammarMeta goes to both number verbalizations and both lexicon calls, so state
        // left by the first item reaches the second.
        GrammarMeta gender = new GrammarMeta();
        String firstPrefix = MatcherUtils.groupIndexOrDefault(input, 1, MatcherUtils.IDENTITY, "");
        String firstNumber = MatcherUtils.groupIndexOrDefault(input, 2, MatcherUtils.IDENTITY, "");
        String firstNumberDigits = MatcherUtils.groupIndexOrDefault(input, 3, MatcherUtils.IDENTITY, "");
        String firstSuffix = MatcherUtils.groupIndexOrDefault(input, 4, MatcherUtils.IDENTITY, "");
        // Long.parseLong throws NumberFormatException unless group 3 holds digits; group 7 below
        // has the same requirement.
        long firstToken = Long.parseLong(firstNumberDigits);
        String firstWords = milafen.numberToWords().verbalize(firstToken, gender);
        WordLookup dictionary = milafen.wordLookup();
        // The count is set to one after the number is verbalized and before the lexicon picks the
        // prefix form; the second item repeats this order.
        gender.setCount(1);

        // The first item becomes its lexicon prefix form joined to the number words, then a space
        // and its suffix.
        String firstSpoken = StringUtils.concat(" ", StringHelper.concatTwo(dictionary.verbalizeWithGender(firstPrefix, firstNumber, gender, "", firstWords), firstWords), firstSuffix);

        String secondPrefix = MatcherUtils.groupIndexOrDefault(input, 5, MatcherUtils.IDENTITY, "");
        String secondNumber = MatcherUtils.groupIndexOrDefault(input, 6, MatcherUtils.IDENTITY, "");
        String secondNumberDigits = MatcherUtils.groupIndexOrDefault(input, 7, MatcherUtils.IDENTITY, "");
        String secondSuffix = MatcherUtils.groupIndexOrDefault(input, 8, MatcherUtils.IDENTITY, "");
        long secondToken = Long.parseLong(secondNumberDigits);
        String secondWords = milafen.numberToWords().verbalize(secondToken, gender);
        gender.setCount(1);

        String secondOut = StringHelper.concatTwo(dictionary.verbalizeWithGender(secondPrefix, secondNumber, gender, "", secondWords), secondWords);
        // Pieces are joined with single spaces: first item, second item, then the second suffix.
        return StringUtils.concat(" ", firstSpoken, StringUtils.concat(" ", secondOut, secondSuffix));
    }
}
