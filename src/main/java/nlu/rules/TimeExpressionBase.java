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

    public static final Set<String> stopWords = new HashSet<>(Arrays.asList(stopWordArray));

    public final PhraseVerbalizer milafen;

    public TimeExpressionBase(PatternSource paramPatternSource) {
        super(paramPatternSource);
        this.milafen = paramPatternSource.milafen();
    }


    public String verbalizeMatch(Matcher paramMatcher, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, String paramString, boolean paramBoolean) {
        String str = paramString.substring(0, paramMatcher.start(0)).trim();
        String lastWord = "";
        str = str.replaceAll("", "");
        if (str.length() > 0) {
            String[] arrayOfString = str.trim().toLowerCase(Locale.ITALIAN).split(" ");
            if (arrayOfString.length > 0) {
                lastWord = arrayOfString[arrayOfString.length - 1];
            }
        }
        if (stopWords.contains(lastWord)) {
            return source.verbalizeHours(paramInteger1, paramInteger2, paramInteger3);
        }

        if (paramInteger1 != null && paramInteger2 != null && !stopWords.contains(lastWord) || paramBoolean) {
            return verbalizeAt(paramMatcher, paramInteger1, paramInteger2, paramInteger3, paramString);
        }
        return source.verbalizeHours(paramInteger1, paramInteger2, paramInteger3);
    }


    public String verbalizeSimple(Matcher paramMatcher, Integer paramInteger, String paramString, boolean paramBoolean) {
        return verbalizeMatch(paramMatcher, paramInteger, null, null, paramString, paramBoolean);
    }


    public String verbalizeAt(Matcher paramMatcher, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, String paramString) {
        return verbalizeAtGroup(paramMatcher, paramInteger1, paramInteger2, paramInteger3, paramString, Integer.valueOf(1));
    }


    // Returns the matched text unchanged when the parsed time is not valid.
    public String verbalizeAtGroup(Matcher paramMatcher, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, String paramString, Integer paramInteger) {
        String str1 = paramString.substring(0, paramMatcher.start(paramInteger.intValue())).trim();
        String str2 = "";
        str1 = str1.replaceAll("", "");
        boolean bool = !Integer.valueOf(1).equals(paramInteger1) && paramInteger1 != null;
        if (str1.length() > 0) {
            String[] arrayOfString = str1.trim().toLowerCase(Locale.ITALIAN).split(" ");
            String lastWord;
            if (arrayOfString.length > 0) {
                lastWord = arrayOfString[arrayOfString.length - 1].toLowerCase(Locale.ITALIAN);
            } else {
                lastWord = "";
            }
            if (arrayOfString.length > 1) {
                str2 = arrayOfString[arrayOfString.length - 2].toLowerCase(Locale.ITALIAN);
            }
            if (lastWord.endsWith("")
                    || str2.endsWith("")
                    || milafen.isException(lastWord, str2)) {
                bool = false;
            }
        }

        if (paramInteger3 != null && paramInteger1 != null && !isValidTime(paramInteger1, paramInteger2, paramInteger3)) {
            return paramMatcher.group(0);
        }
        if (paramInteger1 != null && paramInteger2 != null && !isValidTime(paramInteger1, paramInteger2, Integer.valueOf(0))) {
            return paramMatcher.group(0);
        }
        if (paramInteger2 != null && paramInteger3 != null && !isValidTime(Integer.valueOf(0), paramInteger2, paramInteger3)) {
            return paramMatcher.group(0);
        }

        return !bool ? source.verbalizeTime(paramInteger1, paramInteger2, paramInteger3)
                : String.format(Locale.ROOT, "", source.verbalizeTime(paramInteger1, paramInteger2, paramInteger3));
    }


    public String verbalizeEntity(MatchResult2 paramMatchResult2, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, String paramString) {
        return verbalizeEntityAtGroup(paramMatchResult2, paramInteger1, paramInteger2, paramInteger3, paramString, Integer.valueOf(1));
    }


    public String verbalizeEntityAtGroup(MatchResult2 paramMatchResult2, Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, String paramString, Integer paramInteger) {

        String str1 = paramString.substring(0, paramMatchResult2.start(paramInteger.intValue())).trim();
        String str2 = "";
        str1 = str1.replaceAll("", "");
        boolean bool = !Integer.valueOf(1).equals(paramInteger1) && paramInteger1 != null;
        if (str1.length() > 0) {
            String[] arrayOfString = str1.trim().toLowerCase(Locale.ITALIAN).split(" ");
            String lastWord;
            if (arrayOfString.length > 0) {
                lastWord = arrayOfString[arrayOfString.length - 1].toLowerCase(Locale.ITALIAN);
            } else {
                lastWord = "";
            }
            if (arrayOfString.length > 1) {
                str2 = arrayOfString[arrayOfString.length - 2].toLowerCase(Locale.ITALIAN);
            }
            if (lastWord.endsWith("")
                    || str2.endsWith("")
                    || milafen.isException(lastWord, str2)) {
                bool = false;
            }
        }

        if (paramInteger3 != null && paramInteger1 != null && !isValidTime(paramInteger1, paramInteger2, paramInteger3)) {
            return paramMatchResult2.group(0);
        }
        if (paramInteger1 != null && paramInteger2 != null && !isValidTime(paramInteger1, paramInteger2, Integer.valueOf(0))) {
            return paramMatchResult2.group(0);
        }

        if (paramInteger2 != null && paramInteger3 != null && !isValidTime(Integer.valueOf(0), paramInteger2, paramInteger3)) {
            return paramMatchResult2.group(0);
        }
        return !bool ? source.verbalizeTime(paramInteger1, paramInteger2, paramInteger3)
                : String.format(Locale.ROOT, "", source.verbalizeTime(paramInteger1, paramInteger2, paramInteger3));
    }

    /** A missing part counts as zero; hours run from 0 to 24, minutes and seconds from 0 to 59. */
    public boolean isValidTime(Integer hours, Integer minutes, Integer seconds) {
        int h = hours == null ? 0 : hours;
        int m = minutes == null ? 0 : minutes;
        int s = seconds == null ? 0 : seconds;
        return h >= 0 && h <= 24 && m >= 0 && m <= 59 && s >= 0 && s <= 59;
    }
}
