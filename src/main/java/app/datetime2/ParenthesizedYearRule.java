/*
 * Verbalizes a year of three or four digits written in parentheses, as in (1984) or ( 1984 ).
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import java.util.Calendar;
import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

public class ParenthesizedYearRule extends DatePattern {

    public ParenthesizedYearRule(final EnglishNumberMilafen milafen, final int pivotYear, final Calendar calendar) {
        super(milafen, pivotYear, calendar);
        this.setPattern("((?<=\\D\\()|(?<=\\D\\(\\s))(\\d{3,4})(?=\\s\\)\\D|\\)\\D)");
    }
    
    
    @Override
    public String replaceMatch(final Matcher matcher, final String group) {
        // The lookarounds keep the parentheses out of group 0, so they stay in place; the year
        // words are appended to StringHelper.newBuilder(" ").
        return StringHelper.newBuilder(" ").append(milafen.yearToWords(matcher.group(0))).toString();
    }

}
