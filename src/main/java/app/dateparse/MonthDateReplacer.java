/*
 * Matches dates whose month is a name or an abbreviation. The month comes with a day of one or two
 * digits and an optional year of three or four digits, after the standard start and an optional
 * number and separator. replaceMatch parses the day, the numeric group and the year. It verbalizes
 * them without the alternate form and lets the lexicon choose the form of the article and month
 * name from the word preceding the match.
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

public class MonthDateReplacer extends DateReplacer {
    public MonthDateReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
        String monthNumbers = pattern.numberPattern() + "?";
        // Full month names come first, then abbreviations, all joined by "|" into one alternation.
        String months = StringUtils.concat("|", StringUtils.concat("|", pattern.monthNames()),
                StringUtils.concat("|", pattern.monthAbbreviations()));
        StringBuilder prefixBuilder = new StringBuilder().append(pattern.standardPatternStart())
                .append(monthNumbers).append(pattern.separatorPattern()).append("?")
                .append("").append(1).append(",").append(2).append("})")
                .append("");
        String patternString = StringHelper.appendFour(prefixBuilder, "?", "(", months, ")(")
                .append("").append("?")
                .append("").append(3).append(",").append(4).append("})?")
                .append(pattern.standardPatternEnd()).toString();

        setPattern(patternString);
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        Objects.requireNonNull(stringArticle);

        GrammarMeta gender = new GrammarMeta();
        String article = MatcherUtils.groupIndexOrDefault(input, 1, MatcherUtils.IDENTITY, "");
        String monthName = MatcherUtils.groupIndexOrDefault(input, 2, MatcherUtils.IDENTITY, "");
        WordLookup dictionary = milafen.wordLookup();

        Integer day = MatcherUtils.groupIndexOrDefault(input, 3, MatcherUtils.INTEGER, null);
        // Group 4 is parsed with milafen.parseNumber rather than Integer.parseInt and stays null
        // when the group did not take part.
        String monthRaw = MatcherUtils.groupAt(input, 4);
        String dotRaw = monthRaw;
        Integer month = dotRaw != null ? milafen.parseNumber(dotRaw)
                : null;

        String yearRaw = MatcherUtils.groupAt(input, 5);
        // substring(1) drops the first character of group 5, which precedes the year digits. A
        // five-character group therefore yields its last four characters as the year.
        Integer year = yearRaw != null ? Integer.parseInt(yearRaw.substring(1)) : null;

        String verbalized = verbalizeDateParts(input, day, month, year, stringArticle, false);
        // The preceding word is looked up with monthName as middle, so when monthName is non-empty
        // there is no fallback to the second-to-last word. The lexicon receives the article, month
        // name, gender data, that word and the verbalized date.
        return StringUtils.concat(" ", StringUtils.concat("", dictionary.verbalizeWithGender(article, monthName, gender, extractPrecedingWord(input, stringArticle, monthName), verbalized), verbalized));
    }
}
