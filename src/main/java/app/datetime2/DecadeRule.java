/*
 * Rewrites decade tokens such as 80s, '90s or 1980s as words; group 2 is always a two-digit
 * multiple of ten, and the up to two leading digits in group 1 decide the wording.
 */
package app.datetime2;

import grammar.gender.AnimacyFlag;
import java.util.Calendar;
import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

public class DecadeRule extends DatePattern {

    public DecadeRule(final EnglishNumberMilafen milafen, final int pivotYear, final Calendar calendar) {
        super(milafen, pivotYear, calendar);
        this.setPattern("(?<=\\W)'?(\\d{1,2})?(\\d0)'?s(?=\\W)");
    }


    @Override
    public String replaceMatch(final Matcher matcher, final String group) {
        final AnimacyFlag animate = new AnimacyFlag(true);
        if (matcher.group(1) == null) {
            if (matcher.group(2).equals("00")) {
                return "the thousands";
            }
            // With no leading digits, 80 is verbalized, and when that reads eighty, swapping ty
            // for tie and adding s gives eighties.
            return milafen.verbalizeWord(matcher.group(2), animate).replaceAll("ty", "tie") + "s";
        }
        // Greedy backtracking leaves a single leading digit for three-digit tokens like 980s, and
        // those are read as one whole number.
        if (matcher.group(1).length() == 1) {
            return milafen.verbalizeWord(matcher.group(1) + matcher.group(2), animate).replaceAll("ty", "tie")
                    + "s";
        }

        if (matcher.group(1).equals("20") && matcher.group(2).equals("00")) {
            return "the thousands";
        }

        // E.g. 1900s verbalizes 19 and appends hundreds.
        if (matcher.group(2).equals("00")) {
            return milafen.verbalizeWord(matcher.group(1), animate) + " hundreds";
        }
        return milafen.verbalizeWord(matcher.group(1), animate) + " "
                + milafen.verbalizeWord(matcher.group(2), animate).replaceAll("ty", "tie") + "s";
    }
}
