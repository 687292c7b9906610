/*
 * Recognises a title from the primary rules of GermanLanguageData followed by a number or Roman
 * numeral, and speaks it as the title, a definite article and the capitalised inflected number.
 * The constructor builds the regex from the map's keys and stores the same map in a static field.
 * genderOfTitle uses an instance field with that map to find the title's gender. resolveMeta turns
 * the gender into a singular nominative token, which formatMatch then uses for both the article
 * and the number.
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

public class TitlePattern extends PatternRule<GrammaticalToken> {


    public final static String titleGroupPattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(")
            .append(String.format(Locale.ROOT, "((%s|I|C|M|L|D|X|V|(?=[MCDXLVI]{2,})(M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3}))))",
                    UnitConstants.unitPattern()))
            .append(")").toString();
    public final static String titlePattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("\\s+").append(TitlePattern.titleGroupPattern).toString();
    public final GermanMilafen milafen;
    /**
     * This field is static and reassigned by every constructor call, so it holds whichever
     * primary rule map was loaded last.
     */
    public static Map<String, List<BaseToken>> titleMap;
    public final DefiniteArticleInflector articleInflector;
    private final Map<String, List<BaseToken>> primaryRules;


    public TitlePattern(GermanMilafen milafen, DefiniteArticleInflector articleInflector) {
        super(buildPattern(milafen),
                0);
        initPattern(buildPattern(milafen), 0);
        Objects.requireNonNull(milafen, "germanMilafen should not be null");
        this.milafen = milafen;
        Objects.requireNonNull(articleInflector, "articleInflector should not be null");
        this.articleInflector = articleInflector;
        // The milafen's context must be a GermanLanguageData, or this cast throws
        // ClassCastException.
        this.primaryRules = ((GermanLanguageData) milafen.context()).getPrimaryRules();
        titleMap = primaryRules;
    }

    /**
     * genderOfTitle and formatMatch read group 1 as the title alternation and group 2 as the
     * number, which holds when standardPatternStart adds no capturing groups; an optional suffix
     * may follow the number.
     */
    public static String buildPattern(GermanMilafen milafen) {

        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart())
                .append(titleAlternatives(milafen.context()))
                .append(titlePattern)
                .append(milafen.unsupportedOperation())
                .append("?"));

    }

    /**
     * Keys go into the regex alternation unescaped, so a key containing a metacharacter such as a
     * dot is matched as regex syntax.
     */
    public static String titleAlternatives(LanguageData languageData) {
        Map<String, List<BaseToken>> map = ((GermanLanguageData) languageData).getPrimaryRules();
        ArrayList<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys, MatcherUtils.longestFirstComparator());
        Collections.reverse(keys);
        // the final case-insensitive sort decides the order of the alternatives
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return s.compareToIgnoreCase(t1);
            }
        });
        return "(" + StringUtils.join("|", keys) + ")";
    }

    private Gender genderOfTitle(Matcher matcher) {
        // The matched text must equal a stored key exactly and map to a non-empty token list; only
        // the first token's gender is used.
        return primaryRules.get(matcher.group(1)).get(0).getGender();
    }


    @Override
    public GrammaticalToken resolveMeta(AudioFrame utterance, Matcher matcher) {
        Gender gender = genderOfTitle(matcher);
        Case2 theCase = Case2.NOMINATIV;
        return new GrammaticalToken(false, GrammaticalNumber.SINGULAR, gender, theCase);
    }


    @Override
    public String formatMatch(Matcher matcher, GrammaticalToken grammaticalToken) {

        String title = matcher.group(1);
        String theArticle = articleInflector.articleFor(grammaticalToken);
        String leadingSymbol = new WordInflector<>(milafen, matcher.group(2)).inflect(grammaticalToken);

        StringBuilder sb = new StringBuilder().append(" ");
        // The inflected number must be non-empty, because its first character is upper-cased with
        // the German rules and the rest appended unchanged; if inflect returned "zweite", this
        // would emit "Zweite".
        sb.append(title).append(" ").append(theArticle).append(" ").append(GermanMilafen.toUpperCaseGerman(leadingSymbol.substring(0, 1))).append(leadingSymbol.substring(1)).append(" ");
        return sb.toString();
    }
}
