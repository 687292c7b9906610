/*
 * Recognises a title from the secondary rules of GermanLanguageData, optionally prefixed with
 * "Ex-", followed by one to five words and then a number or Roman numeral. It speaks the match
 * with a definite article before the capitalised inflected number. As in the plain title rule, the
 * constructor stores the rule map in a static field; genderOfPrefixedTitle consults its own field.
 * resolveMeta wraps the gender it finds in a singular nominative token. formatMatch uses that
 * token for the article and the numeral, keeping the matched text before the number in front.
 */
package german.pattern;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import grammar.cases.Case2;
import audio.AudioFrame;
import grammar.gender.Gender;
import inflection.DefiniteArticleInflector;
import inflection.WordInflector;
import lang.rules.GermanLanguageData;
import lang.rules.LanguageData;
import grammar.number.GrammaticalNumber;
import text.pattern.PatternRule;
import token.features.BaseToken;
import token.features.GrammaticalToken;
import units.constants.UnitConstants;
import numbers.spanish.GermanMilafen;

public class PrefixedTitlePattern extends PatternRule<GrammaticalToken> {


    /**
     * This field is static and overwritten by each constructor call, so it holds whichever
     * secondary rule map was loaded last.
     */
    public static Map<String, List<BaseToken>> prefixedTitleMap;
    public final static String titleGroupPattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(")
            .append(String.format(Locale.ROOT, "((%s|I|C|M|L|D|X|V|(?=[MCDXLVI]{2,})(M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3}))))",
                    UnitConstants.unitPattern()))
            .append(")").toString();
    public final static String prefixedTitlePattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("\\s+").append(PrefixedTitlePattern.titleGroupPattern).toString();
    public final GermanMilafen milafen;
    public final DefiniteArticleInflector articleInflector;
    private final Map<String, List<BaseToken>> secondaryRules;


    public PrefixedTitlePattern(GermanMilafen milafen, DefiniteArticleInflector articleInflector) {
        super(buildPrefixedPattern(milafen),
                0);
        initPattern(buildPrefixedPattern(milafen), 0);
        Objects.requireNonNull(milafen, "germanMilafen should not be null");
        this.milafen = milafen;
        Objects.requireNonNull(articleInflector, "articleInflector should not be null");
        this.articleInflector = articleInflector;
        this.secondaryRules = ((GermanLanguageData) milafen.context()).getSecondaryRules();
        prefixedTitleMap = secondaryRules;
    }

    /**
     * formatMatch reads groups 1, 2 and 3 of the pattern built here and inflects only group 3,
     * while genderOfPrefixedTitle looks group 1 up in the map; this numbering holds when
     * standardPatternStart adds no capturing groups.
     */
    public static String buildPrefixedPattern(GermanMilafen milafen) {
        // one to five words between the title and the number
        String companyPattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?:\\s+[").append(milafen.allCharactersReg()).append("]")
                .append("+").append(")").append("{1,5}").toString();

        // The number part reuses the shared numeral group, preceded by whitespace and followed by
        // an optional suffix.
        String age = prefixedTitlePattern + milafen.unsupportedOperation() + "?";
        String fragment = com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree("(", companyPattern, ")");

        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendStandardPatternEnd(milafen, new StringBuilder()
                .append(milafen.standardPatternStart())
                .append(prefixedTitleAlternatives(milafen.context()))
                .append(fragment)
                .append(age));

    }

    public static String prefixedTitleAlternatives(LanguageData languageData) {
        Map<String, List<BaseToken>> map = ((GermanLanguageData) languageData).getSecondaryRules();
        ArrayList<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys, MatcherUtils.longestFirstComparator());
        Collections.reverse(keys);
        // the final sort decides the order of the alternatives: longer keys first, then case-insensitive
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                int byLength = Integer.compare(t1.length(), s.length());
                return byLength != 0 ? byLength : s.compareToIgnoreCase(t1);
            }
        });
        // Keys are joined without escaping, so a metacharacter in a key acts as regex syntax.
        return "((?:Ex-)?(?:" + StringUtils.join("|", keys) + "))";
    }


    private Gender genderOfPrefixedTitle(Matcher matcher) {
        String title = matcher.group(1);
        // the optional "Ex-" prefix is captured with the title but is not part of the map's keys
        if (title.startsWith("Ex-") && !secondaryRules.containsKey(title)) {
            title = title.substring("Ex-".length());
        }
        // The remaining title must be an exact key with at least one token; the first token's
        // gender decides the article.
        return secondaryRules.get(title).get(0).getGender();
    }


    @Override
    public GrammaticalToken resolveMeta(AudioFrame utterance, Matcher matcher) {
        Gender gender = genderOfPrefixedTitle(matcher);
        Case2 theCase = Case2.NOMINATIV;
        return new GrammaticalToken(false, GrammaticalNumber.SINGULAR, gender, theCase);
    }

    @Override
    public String formatMatch(Matcher matcher, GrammaticalToken grammaticalToken) {

        String prefix = matcher.group(1);
        String title = matcher.group(2);
        String theArticle = articleInflector.articleFor(grammaticalToken);
        String leadingSymbol = new WordInflector<>(milafen, matcher.group(3)).inflect(grammaticalToken);

        StringBuilder sb = new StringBuilder().append(" ");
        // The inflected number must be non-empty, since its first character is capitalised with
        // German rules; groups 1 and 2 are copied as matched, separated by single spaces.
        sb.append(prefix).append(" ").append(title).append(" ").append(theArticle).append(" ").append(GermanMilafen.toUpperCaseGerman(leadingSymbol.substring(0, 1))).append(leadingSymbol.substring(1)).append(" ");
        return sb.toString();
    }
}
