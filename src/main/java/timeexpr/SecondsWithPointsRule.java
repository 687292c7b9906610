/*
 * Matches a count of seconds written with an "s" unit, allowing dots as thousands separators and a
 * comma fraction. It builds French text: the spoken number, then an optional decimal word and
 * fraction, then "seconde" or "secondes".
 */
package timeexpr;

import android.util.Log;

import formatting.FormatOptions;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;

import java.util.Locale;
import java.util.regex.Matcher;

public class SecondsWithPointsRule extends TimeRuleBase
{
    public final FrenchMilafen config;

    public SecondsWithPointsRule(FrenchMilafen config)
    {
        super(config);

        this.config = config;
        // Group 1 is the whole integer with its dots, group 2 is one dotted block, and group 3 is
        // the comma fraction of up to three digits.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,3}(\\.?\\d{3})*)(,\\d{1,3})?\\s?s%s", config.standardPatternStart(), config.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matched, String fullText)
    {
        String match = matched.group(1);
        // If group 1 is missing, a warning is logged and the match is replaced by nothing.
        if (null == match) {
            Log.w("SecWithPoints", String.format(Locale.ENGLISH, "Failed to convert string '%s'.", matched.group(0)));
            return "";
        }


        // Dots are stripped before parsing, so "1.500" gives 1500. A digit run beyond the long
        // range makes parseLong throw NumberFormatException.
        long seconds = Long.parseLong(match.replaceAll("\\.", ""));
        String unit;
        // Only exactly one second is singular, and 0 takes the plural. Unit and options depend on
        // the integer part alone, so "1,5 s" keeps the singular forms.
        if(seconds == 1 ){
            unit = "seconde";
        }else{
            unit = "secondes";
        }
        GrammaticalNumber number = (1 == seconds) ? GrammaticalNumber.SINGULAR : GrammaticalNumber.PLURAL;
        FormatOptions options = new FormatOptions(number, Gender.FEMININE);


        String fractionText = matched.group(3);
        String format = config.verbalizeWord(String.valueOf(seconds), options);
        if (null == fractionText) {
            return com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(format, " ", unit);
        }

        format += " " + config.floatingPointWord();

        // The comma is dropped and the fraction digits are voiced as a whole number with the same
        // options, so ",25" is read as 25.
        fractionText = config.verbalizeWord(fractionText.substring(1), options);

        return format + " " + fractionText + " " + unit;

    }
}
