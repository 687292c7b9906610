/*
 * Recognises "Kapitel" followed by either something matching UnitConstants.unitPattern() or a
 * Roman numeral, and rewrites it as a spoken phrase with a definite article. resolveMeta builds a
 * singular, nominative GrammaticalToken whose gender comes from the resolver for the chapter word.
 * formatMatch turns that token into the article and inflects the number with it, so both must work
 * on the same matcher, meta first.
 */
package german.pattern;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import grammar.cases.Case2;
import audio.AudioFrame;
import grammar.gender.Gender;
import inflection.DefiniteArticleInflector;
import grammar.rules.GenderResolver;
import inflection.WordInflector;
import grammar.number.GrammaticalNumber;
import text.pattern.PatternRule;
import token.features.GrammaticalToken;
import units.constants.UnitConstants;
import numbers.spanish.GermanMilafen;

public class ChapterPattern extends PatternRule<GrammaticalToken> {

    // group 1: the chapter word, group 2: the number (digits or roman numeral)
    public final static String chapterWordPattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(")
            .append(StringUtils.join("|", Arrays.asList("Kapitel")))
            .append(")")
            .append("\\s+")
            .append("(")
            .append(String.format(Locale.ROOT, "((%s|I|C|M|L|D|X|V|(?=[MCDXLVI]{2,})(M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3}))))",
                    UnitConstants.unitPattern()))
            .append(")")
            .toString();
    public final GermanMilafen milafen;
    public final GenderResolver genderAnnotator;
    public final DefiniteArticleInflector articleInflector;

    public ChapterPattern(GermanMilafen milafen, GenderResolver genderAnnotator, DefiniteArticleInflector articleInflector) {
        super(com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendStandardPatternEnd(milafen,
                new StringBuilder()
                        .append(milafen.standardPatternStart())
                        .append("(")
                        .append(chapterWordPattern)
                        .append(")")
                        .append(milafen.unsupportedOperation())
                        .append("?")),
                1);
        // In this full pattern the outer parentheses take group 1, so the chapter word is group 2
        // and the number group 3 when standardPatternStart adds no groups of its own; genderOf and
        // formatMatch rely on that numbering.
        initPattern(
                milafen.standardPatternStart() + "(" + chapterWordPattern + ")" + milafen.unsupportedOperation() + "?" + milafen.standardPatternEnd(),
                1);

        this.milafen = milafen;
        Objects.requireNonNull(genderAnnotator, "genderAnnotator shoud not be null");
        this.genderAnnotator = genderAnnotator;
        Objects.requireNonNull(articleInflector, "articleInflector shoud not be null");
        this.articleInflector = articleInflector;
    }

    private Case2 defaultCase(AudioFrame utterance, Matcher matcher) {
        return Case2.NOMINATIV;
    }

    /**
     * Falls back to neuter when the resolver returns no gender for the chapter word.
     */
    private Gender genderOf(Matcher matcher) {
        return genderAnnotator.detectGender(matcher.group(2)) != null ? genderAnnotator.detectGender(matcher.group(2)) : Gender.NEUTER;
    }


    @Override
    public GrammaticalToken resolveMeta(AudioFrame utterance, Matcher matcher) {
        Gender gender = genderOf(matcher);
        Case2 theCase = defaultCase(utterance, matcher);
        return new GrammaticalToken(false, GrammaticalNumber.SINGULAR, gender, theCase);
    }


    @Override
    public String formatMatch(Matcher matcher, GrammaticalToken grammaticalToken) {

        // The article is chosen from the token's gender, number and case, and the same token
        // inflects the numeral, so article and number agree.
        String theArticle = articleInflector.articleFor(grammaticalToken);
        String leadingSymbol = new WordInflector<>(milafen, matcher.group(3)).inflect(grammaticalToken);
        String trailingSymbol = matcher.group(2);

        StringBuilder sb = new StringBuilder();
        sb.append(" ").append(theArticle).append(" ").append(leadingSymbol).append(" ");
        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendTwo(sb, trailingSymbol, " ");
    }
}
