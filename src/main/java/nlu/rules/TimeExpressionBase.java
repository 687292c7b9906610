/*
 * Shared base for the time rules. It keeps the PatternSource's PhraseVerbalizer and turns hours,
 * minutes and seconds into words. verbalizeMatch picks between the plain form
 * (source.verbalizeHours) and the at form based on the last word before the match.
 * verbalizeAtGroup and verbalizeEntityAtGroup make the same article and range decisions for a java
 * Matcher and a MatchResult2, and differ only in where they read group offsets. isValidTime is the
 * range check these verbalizers and the subclasses use.
 */
package nlu.rules;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

import matching.MatchResult2;
import numbers.spanish.PatternSource;
import phrases.PhraseVerbalizer;
import text.grammar.step.ProcessingStep;

public abstract class TimeExpressionBase extends ProcessingStep<PatternSource> {

    public static final String[] stopWordArray = new String[]{""};

    /**
     * Built once from stopWordArray when the class loads; the HashSet holds its own entries and is
     * compared exactly against the lowercased last word.
     */
    public static final Set<String> stopWords = new HashSet<>(Arrays.asList(stopWordArray));

    /**
     * Taken once from patternSource at construction; its isException check helps decide whether an
     * article is added.
     */
    public final PhraseVerbalizer milafen;

    public TimeExpressionBase(PatternSource patternSource) {
        super(patternSource);
        this.milafen = patternSource.milafen();
    }


    public String verbalizeMatch(Matcher matcher, Integer hours, Integer minutes, Integer seconds, String text, boolean forceAt) {
        // The matcher must hold a current match inside text, since start(0) cuts the sentence at
        // the match.
        String precedingText = text.substring(0, matcher.start(0)).trim();
        String lastWord = "";
        precedingText = precedingText.replaceAll("", "");
        if (precedingText.length() > 0) {
            // Words are split on single spaces after Italian-locale lowercasing; for example,
            // "Sveglia alle" gives the last word "alle".
            String[] words = precedingText.trim().toLowerCase(Locale.ITALIAN).split(" ");
            if (words.length > 0) {
                lastWord = words[words.length - 1];
            }
        }
        // A stop word before the match wins over forceAt, returning the plain form even when
        // forceAt is true.
        if (stopWords.contains(lastWord)) {
            return source.verbalizeHours(hours, minutes, seconds);
        }

        // && binds tighter than ||, so forceAt alone is enough; otherwise both hours and minutes
        // are needed. For example, hours 8 with minutes null and forceAt false falls through to
        // verbalizeHours(8, null, null).
        if (hours != null && minutes != null && !stopWords.contains(lastWord) || forceAt) {
            return verbalizeAt(matcher, hours, minutes, seconds, text);
        }
        return source.verbalizeHours(hours, minutes, seconds);
    }


    public String verbalizeSimple(Matcher matcher, Integer hours, String text, boolean forceAt) {
        // Minutes and seconds are null, so the at form is reached only through forceAt.
        return verbalizeMatch(matcher, hours, null, null, text, forceAt);
    }


    public String verbalizeAt(Matcher matcher, Integer hours, Integer minutes, Integer seconds, String text) {
        // Anchors the preceding-word lookup at group 1 of the match.
        return verbalizeAtGroup(matcher, hours, minutes, seconds, text, Integer.valueOf(1));
    }


    // Returns the matched text unchanged when the parsed time is not valid.
    public String verbalizeAtGroup(Matcher matcher, Integer hours, Integer minutes, Integer seconds, String text, Integer group) {
        // The preceding text ends where the given group starts, not where the match starts, so
        // words inside the match before that group count; the group must have taken part in the
        // match.
        String precedingText = text.substring(0, matcher.start(group.intValue())).trim();
        String wordBeforeLast = "";
        precedingText = precedingText.replaceAll("", "");
        // The article starts on only for a non-null hour other than 1; for example, hours 8 gives
        // true, while 1 or null gives false.
        boolean addArticle = !Integer.valueOf(1).equals(hours) && hours != null;
        if (precedingText.length() > 0) {
            String[] words = precedingText.trim().toLowerCase(Locale.ITALIAN).split(" ");
            String lastWord;
            if (words.length > 0) {
                lastWord = words[words.length - 1].toLowerCase(Locale.ITALIAN);
            } else {
                lastWord = "";
            }
            if (words.length > 1) {
                wordBeforeLast = words[words.length - 2].toLowerCase(Locale.ITALIAN);
            }
            // The article is dropped when the word tests or milafen.isException match the last two
            // words; with no preceding text it keeps its initial value.
            if (lastWord.endsWith("")
                    || wordBeforeLast.endsWith("")
                    || milafen.isException(lastWord, wordBeforeLast)) {
                addArticle = false;
            }
        }

        // Each check counts a null part as 0 inside isValidTime; for example, hours 10 with
        // minutes 75 fails the second check, and minutes 30 with seconds 60 fails the third, so
        // the whole match comes back unchanged.
        if (seconds != null && hours != null && !isValidTime(hours, minutes, seconds)) {
            return matcher.group(0);
        }
        if (hours != null && minutes != null && !isValidTime(hours, minutes, Integer.valueOf(0))) {
            return matcher.group(0);
        }
        if (minutes != null && seconds != null && !isValidTime(Integer.valueOf(0), minutes, seconds)) {
            return matcher.group(0);
        }

        // Without the article the verbalizeTime result is returned as is; with it, the result goes
        // through String.format with Locale.ROOT.
        return !addArticle ? source.verbalizeTime(hours, minutes, seconds)
                : String.format(Locale.ROOT, "", source.verbalizeTime(hours, minutes, seconds));
    }


    public String verbalizeEntity(MatchResult2 match, Integer hours, Integer minutes, Integer seconds, String text) {
        // Anchors at group 1, like verbalizeAt, but for a MatchResult2.
        return verbalizeEntityAtGroup(match, hours, minutes, seconds, text, Integer.valueOf(1));
    }


    /**
     * Repeats verbalizeAtGroup step for step on a MatchResult2; a change to either method's
     * article or range logic needs the same change in the other.
     */
    public String verbalizeEntityAtGroup(MatchResult2 match, Integer hours, Integer minutes, Integer seconds, String text, Integer group) {

        String precedingText = text.substring(0, match.start(group.intValue())).trim();
        String wordBeforeLast = "";
        precedingText = precedingText.replaceAll("", "");
        boolean addArticle = !Integer.valueOf(1).equals(hours) && hours != null;
        if (precedingText.length() > 0) {
            String[] words = precedingText.trim().toLowerCase(Locale.ITALIAN).split(" ");
            String lastWord;
            if (words.length > 0) {
                lastWord = words[words.length - 1].toLowerCase(Locale.ITALIAN);
            } else {
                lastWord = "";
            }
            if (words.length > 1) {
                wordBeforeLast = words[words.length - 2].toLowerCase(Locale.ITALIAN);
            }
            if (lastWord.endsWith("")
                    || wordBeforeLast.endsWith("")
                    || milafen.isException(lastWord, wordBeforeLast)) {
                addArticle = false;
            }
        }

        if (seconds != null && hours != null && !isValidTime(hours, minutes, seconds)) {
            return match.group(0);
        }
        if (hours != null && minutes != null && !isValidTime(hours, minutes, Integer.valueOf(0))) {
            return match.group(0);
        }

        if (minutes != null && seconds != null && !isValidTime(Integer.valueOf(0), minutes, seconds)) {
            return match.group(0);
        }
        return !addArticle ? source.verbalizeTime(hours, minutes, seconds)
                : String.format(Locale.ROOT, "", source.verbalizeTime(hours, minutes, seconds));
    }

    /** A missing part counts as zero; hours run from 0 to 24, minutes and seconds from 0 to 59. */
    public boolean isValidTime(Integer hours, Integer minutes, Integer seconds) {
        // Null parts become 0 before unboxing, so a missing part never throws; each part is
        // checked on its own, so (24, 59, 59) passes and (-1, 0, 0) fails.
        int h = hours == null ? 0 : hours;
        int m = minutes == null ? 0 : minutes;
        int s = seconds == null ? 0 : seconds;
        return h >= 0 && h <= 24 && m >= 0 && m <= 59 && s >= 0 && s <= 59;
    }
}
