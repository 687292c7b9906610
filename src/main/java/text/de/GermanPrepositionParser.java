/*
 * Infers the German grammatical case of the text just before a match from a preposition,
 * contraction or preposition-plus-article at its end, and returns a singular masculine
 * GrammaticalToken paired with a FlaggedText context. The constructor builds two regex tables
 * through initPatterns. parse hands the preceding text to lookupContext, which tries the
 * contraction table before the article table. If neither yields a token, buildMatchResult examines
 * the word before the match with the rules' own pattern and the CaseResolver, and defaults to
 * nominative.
 */
package text.de;

import token.features.DelegatingToken;
import token.features.GrammaticalToken;

import flagged.FlaggedText;
import flagged.FlaggedTextImpl;

import textmatch.WordFetcher;

import inflection.DefiniteArticleInflector;

import grammar.gender.Gender;

import grammar.cases.Case2;

import grammar.number.GrammaticalNumber;

import audio.AudioFrame;

import grammar.base.MonthMap;

import grammar.rules.CaseResolver;

import grammar.GrammarFactory;

import com.huawei.hms.mlkit.tts.synthesis.Pair;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GermanPrepositionParser implements GrammarFactory<DelegatingToken> {
    public static final List<String> ACCUSATIVE_PREPOSITIONS = Arrays.asList("für", "gegen", "um", "auf");
    public static final List<String> DATIVE_PREPOSITIONS = Arrays.asList("ab", "von", "an", "aus", "bis", "bis zu", "in", "nach", "seit", "vor");
    public static final List<String> BIS_PREPOSITION = Arrays.asList("bis");
    /**
     * Contractions already hold the article, so they get plain word patterns tagged
     * LEFT_CONTEXT_WITHOUT_ARTICLE.
     */
    public static final List<String> DATIVE_CONTRACTIONS = Arrays.asList("vom", "am", "bis zum", "im");
    public static final List<String> GENITIVE_PREPOSITIONS = Arrays.asList(
            "außerhalb",
            "ausserhalb",
            "innerhalb",
            "während"
    );
    public final DefiniteArticleInflector languageRules;
    public final WordFetcher groupExtractor;
    public final Pattern contextPattern;
    public final CaseResolver caseResolver;
    /**
     * The single shared context used whenever no article has to be supplied.
     */
    public FlaggedText defaultContext = new FlaggedTextImpl(true, "");
    /**
     * Filled once by initPatterns; a lookup yields the stored case and context pair together with
     * the Matcher that hit.
     */
    public MonthMap<Pair<Case2, PrepositionContext>> articlePatterns;
    public MonthMap<Pair<Case2, PrepositionContext>> contractionPatterns;

    public GermanPrepositionParser(DefiniteArticleInflector languageRules,
                                   WordFetcher groupExtractor, CaseResolver caseResolver) {
        // Only languageRules and caseResolver are null-checked; a null groupExtractor makes the
        // first parse throw a NullPointerException.
        this.languageRules = Objects.requireNonNull(languageRules);
        this.caseResolver = Objects.requireNonNull(caseResolver);
        this.groupExtractor = groupExtractor;
        this.contextPattern = languageRules.getPattern();
        // Must run after languageRules is set, because the patterns embed its article label for
        // each case.
        initPatterns();
    }

    private DelegatingToken buildMatchResult(AudioFrame text, Matcher matcher, int match) {
        String leftContext;
        // Fallback path: the word from getNthWordBefore(..., 1) is searched with contextPattern,
        // and its group 1 goes to caseResolver, so that pattern needs at least one capturing
        // group. An unresolved case becomes nominative.
        if ((leftContext = groupExtractor.getNthWordBefore(text, matcher, match, 1)) != null) {
            Matcher lMatcher = contextPattern.matcher(leftContext);
            if (lMatcher.find()) {
                FlaggedText context = defaultContext;
                Case2 resolvedCase = caseResolver.resolve(lMatcher.group(1));
                if (resolvedCase == null) {
                    resolvedCase = Case2.NOMINATIV;
                }
                return new DelegatingToken(new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.MASCULINE, resolvedCase, leftContext), context);
            }
        }
        // No usable word before the match: nominative, with the rules' default article supplied
        // and flagged false.
        FlaggedText context = new FlaggedTextImpl(false, languageRules.defaultArticle());
        return new DelegatingToken(new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case2.NOMINATIV), context);
    }

    private Pattern compileWordPattern(String preposition) {
        // Anchored at the end of the text with one optional trailing whitespace; groups 1 and 2
        // both capture the word, and any space in it stays literal.
        return Pattern.compile("((" + preposition + "))\\s?$");
    }

    private Pattern compileArticlePattern(String preposition, String articleLabel) {
        // Group 1 is the preposition plus an optional article, group 2 the preposition, group 3
        // the article; every space becomes a whitespace-run match, so 'bis zu' also matches with
        // several spaces.
        return Pattern.compile(("((" + preposition + ")(" + articleLabel + ")?)\\s?$").replaceAll(" ", "\\\\s+"));
    }

    private DelegatingToken buildResultFromEntry(Pair<Pair<Case2, PrepositionContext>, Matcher> entry) {
        Matcher matcher = entry.second;
        // A group 1 that starts at index 0, with the preposition opening the text, or that is
        // absent (-1) gives null, so lookupContext moves on to the next table.
        if (matcher.start(1) > 0) {
            Case2 caze = entry.first.first;
            GrammaticalToken ruleDefinition = new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.MASCULINE, caze);
            PrepositionContext ctx = entry.first.second;
            FlaggedText context;
            // an article is expected after the preposition but was not matched: supply one
            if (ctx == PrepositionContext.LEFT_CONTEXT_WITH_ARTICLE && !(matcher.start(3) > 0)) {
                // articleFor receives the token carrying the resolved case.
                context = new FlaggedTextImpl(false, languageRules.articleFor(ruleDefinition));
            } else {
                // For a bare 'bis' the token also carries the word 'bis'.
                if (ctx == PrepositionContext.BIS_PREPOSITION_IN_LEFT_CONTEXT) {
                    ruleDefinition = new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.MASCULINE, caze, "bis");
                }
                context = defaultContext;
            }
            return new DelegatingToken(ruleDefinition, context);
        }
        return null;
    }

    private void initPatterns() {
        Map<Pattern, Pair<Case2, PrepositionContext>> preConfiguredParserContexts = new HashMap<>();
        Map<Pattern, Pair<Case2, PrepositionContext>> contractedArticlePatterns = new HashMap<>();
        Case2 caze = Case2.DATIV;
        String articleLabel = languageRules.articleForCase(caze);
        for (String contraction : DATIVE_CONTRACTIONS) {
            Pattern contractionPattern = compileWordPattern(contraction);
            contractedArticlePatterns.put(contractionPattern, new Pair<>(caze, PrepositionContext.LEFT_CONTEXT_WITHOUT_ARTICLE));
        }
        for (String preposition : DATIVE_PREPOSITIONS) {
            Pattern compiledPattern = compileArticlePattern(preposition, articleLabel);
            preConfiguredParserContexts.put(compiledPattern, new Pair<>(caze, PrepositionContext.LEFT_CONTEXT_WITH_ARTICLE));
        }
        // 'bis' is also in DATIVE_PREPOSITIONS, but this table is checked first, so text ending in
        // 'bis' gets BIS_PREPOSITION_IN_LEFT_CONTEXT.
        contractedArticlePatterns.put(compileWordPattern("bis"), new Pair<>(caze, PrepositionContext.BIS_PREPOSITION_IN_LEFT_CONTEXT));

        caze = Case2.AKKUSATIV;
        articleLabel = languageRules.articleForCase(caze);
        for (String preposition : ACCUSATIVE_PREPOSITIONS) {
            Pattern compiledPattern = compileArticlePattern(preposition, articleLabel);
            preConfiguredParserContexts.put(compiledPattern, new Pair<>(caze, PrepositionContext.LEFT_CONTEXT_WITH_ARTICLE));
        }

        caze = Case2.GENITIV;
        articleLabel = languageRules.articleForCase(caze);
        for (String preposition : GENITIVE_PREPOSITIONS) {
            Pattern compiledPattern = compileArticlePattern(preposition, articleLabel);
            preConfiguredParserContexts.put(compiledPattern, new Pair<>(caze, PrepositionContext.LEFT_CONTEXT_WITH_ARTICLE));
        }
        this.articlePatterns = new MonthMap<>(preConfiguredParserContexts);
        this.contractionPatterns = new MonthMap<>(contractedArticlePatterns);
    }

    @Override
    public DelegatingToken resolve(AudioFrame text, Matcher matcher, int match) {
        // The table lookup wins; the word-before fallback runs only when it returns null.
        DelegatingToken definitionFromSimple = lookupContext(groupExtractor.getTextBefore(text, matcher, match));
        if (definitionFromSimple == null) {
            definitionFromSimple = buildMatchResult(text, matcher, match);
        }
        return definitionFromSimple;
    }

    public DelegatingToken lookupContext(String combinedWords) {
        // The order sets priority, contractions first. A null lookup is allowed by Arrays.asList
        // and skipped by the loop. Example: text ending in ' vom ' gives dative with the shared
        // context, while text ending in ' von ' with no article gives dative plus an article
        // supplied through articleFor.
        List<Pair<Pair<Case2, PrepositionContext>, Matcher>> possibleArticles = Arrays.asList(
                contractionPatterns.get(combinedWords),
                articlePatterns.get(combinedWords)
        );
        for (Pair<Pair<Case2, PrepositionContext>, Matcher> entry : possibleArticles) {
            if (entry != null) {
                DelegatingToken result = buildResultFromEntry(entry);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public enum PrepositionContext {
        LEFT_CONTEXT_WITH_ARTICLE, LEFT_CONTEXT_WITHOUT_ARTICLE, BIS_PREPOSITION_IN_LEFT_CONTEXT
    }
}
