/*
 * Italian variant that keeps the base stage order and adds post-stage fixes: letter substitutions
 * placed in the post list, and a comma-and-doubling rule for a lone 'u' that runs after the whole
 * post list.
 */
package text.normalizer;

import java.util.Locale;
import java.util.regex.Pattern;

import abbreviations.AbbreviationRules;
import text.milafen.TokenAdapter;
import stages.SpecialSymbolStage;
import app.rule.pipeline.AbstractApplierChain;
import audio.AudioFrame;
import italiandates.ItalianDateReplacer;
import italiannumbers.ItalianNumberNormalizer;
import italianpunctuation.ItalianPunctuationReplacer;
import numbers.spanish.LanguageRules;
import numbers.spanish.PatternSource;
import app.pipeline.ProcessingPipeline;
import text.rewrite.BaseRewriter;
import text.rules.BaseMilafen;

public class ItalianTextNormalizer extends AbstractTextNormalizer {
    /**
     * Matches an optional comma and whitespace followed by a lone 'u' that is followed by a
     * non-word character or the end, but not by a comma or period. The 'u' must be preceded by two
     * characters from PatternSource.characterSet(), or by a non-word character plus one such
     * character. The whole match becomes ', uu', so with a and o in that set 'ciao u' becomes
     * 'ciao, uu'.
     */
    public static final Pattern italianElisionPattern = Pattern.compile(String.format(Locale.ITALIAN,
            "(?<=[%s]{2}|\\W[%s])(?:,?\\s+)([%s]){1}(?=\\W|$)(?![,.])",
            PatternSource.characterSet(),
            PatternSource.characterSet(),
            "u"));

    public ItalianTextNormalizer(LanguageRules context, ItalianDateReplacer dateReplacer,
                                 ItalianPunctuationReplacer punctuationReplacer, AbstractApplierChain elisionReplacer,
                                 ItalianNumberNormalizer numberReplacer, AbbreviationRules letterReplacer, BaseMilafen symbolReplacer,
                                 ProcessingPipeline compoundSplitter, BaseRewriter spellingReplacer,
                                 TokenAdapter abbreviationReplacer, SpecialSymbolStage finalReplacer) {
        super(context, dateReplacer, punctuationReplacer, elisionReplacer, numberReplacer, letterReplacer, symbolReplacer,
                compoundSplitter, spellingReplacer, abbreviationReplacer, finalReplacer);
    }

    private AudioFrame addCommaBeforeElision(AudioFrame encodedTokens) {
        String text = italianElisionPattern.matcher(encodedTokens.text).replaceAll(", $1$1");
        encodedTokens.text = text;
        return encodedTokens;
    }

    @Override
    public AudioFrame applyPostReplacements(AudioFrame encodedTokens) {
        return addCommaBeforeElision(super.applyPostReplacements(encodedTokens));
    }

    /**
     * Adds to postReplacements, not preReplacements. The constructor calls initPreReplacements
     * before initPostReplacements, so these substitutions come ahead of every base post rule in
     * insertion order.
     */
    @Override
    public void initPreReplacements() {
        super.initPreReplacements();
        postReplacements.put(Pattern.compile("Ȩ"), "e");
        postReplacements.put(Pattern.compile("Ɇ"), "o");
        postReplacements.put(Pattern.compile("ɒ"), "u");
        postReplacements.put(Pattern.compile("\u0196"), "E");
        postReplacements.put(Pattern.compile("\u0214"), "O");
        postReplacements.put(Pattern.compile("\u0220"), "U");
        postReplacements.put(Pattern.compile("ȣ"), "ss");
        // An 'un'' followed by a space is joined to the next word.
        postReplacements.put(Pattern.compile("un' "), "un'");
        postReplacements.put(Pattern.compile("Ł"), "L");
        postReplacements.put(Pattern.compile("ł"), "l");
    }

    @Override
    public String buildAllowedCharacters() {
        return "A-Za-zÀàÈèÉéÌìÒòÙù≠!\\'\\\"\\(\\)\\,-\\.:;\\?\\s";
    }
}
