/*
 * The configuration class that provides the Spanish language rules. SpanishFrontend calls its
 * methods by hand (no Spring context is started); each builds the class its slot of the
 * SpanishTextNormalizer takes.
 */
package spanish;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

import app.rule.pipeline.PercentApplierChain;
import fr.rules.FrenchRules;
import lang.numwords.SpanishMilafen;
import lang.rules.LanguageData;
import numbers.spanish.SpanishNumberWords;
import spanishdates.SpanishDateReplacer;
import spanishgrammar.SpanishGrammarStage;
import spanishletters.SpanishLetterReplacer;
import spanishnumbers.SpanishNumberNormalizer;
import split.SpaceWordSplitter;
import split.WordSplitter;
import stages.UnitApplierGroup;
import text.list.join.JoinedList;
import text.milafen.TokenAdapter;
import text.normalizer.SpanishTextNormalizer;
import text.rewrite.ChunkRewriter;
import textmatch.RegexWordFetcher;

/**
 * Spring creates these beans only when the "spanish" profile is active. Each method gets its
 * dependencies as arguments, so the one SpanishNumberWords passed to every stage is shared by all
 * of them.
 */
@Configuration
@Profile("spanish")
public class SpanishConfiguration {

    @Bean
    public SpanishMilafen spanishMilafen() {
        return new SpanishMilafen();
    }

    /**
     * LanguageData is not built in this class. The caller or the context must supply it.
     */
    @Bean
    public SpanishNumberWords spanishNumberWords(LanguageData languageData, SpanishMilafen milafen) {
        return new SpanishNumberWords(languageData, milafen);
    }

    @Bean
    public WordSplitter tokenizer() {
        return new SpaceWordSplitter();
    }

    @Bean
    public RegexWordFetcher wordFetcher(WordSplitter splitter) {
        return new RegexWordFetcher(splitter);
    }

    /**
     * Bean method names do not match the slots their results fill. The parameter names of
     * milafenChain show each slot: this SpanishDateReplacer becomes dateReplacer there, and the
     * FrenchRules from frenchRules becomes punctuationReplacer.
     */
    @Bean
    public SpanishDateReplacer sentenceSplitter(SpanishNumberWords milafen) {
        return new SpanishDateReplacer(milafen);
    }

    @Bean
    public FrenchRules frenchRules(SpanishNumberWords milafen) {
        return new FrenchRules(milafen);
    }

    @Bean
    public PercentApplierChain percentApplierChain(SpanishNumberWords milafen) {
        return new PercentApplierChain(milafen);
    }

    /**
     * This JoinedList is built from the plain SpanishMilafen, not from SpanishNumberWords. It
     * reaches the number stage as the sequenceMilafen argument of dateMilafen.
     */
    @Bean
    public JoinedList unitsMilafen(SpanishMilafen milafen) {
        return new JoinedList(milafen);
    }

    /**
     * The JoinedList from unitsMilafen must exist first, because the number normalizer's phone,
     * postal-code and digit-run rules take it.
     */
    @Bean
    public SpanishNumberNormalizer dateMilafen(SpanishNumberWords milafen, JoinedList sequenceMilafen) {
        return new SpanishNumberNormalizer(milafen, sequenceMilafen);
    }

    @Bean
    public SpanishLetterReplacer currencyMilafen(SpanishNumberWords milafen) {
        return new SpanishLetterReplacer(milafen);
    }

    /**
     * The fully qualified name keeps this class apart from the imported
     * lang.numwords.SpanishMilafen. Its RegexWordFetcher wraps the splitter from tokenizer, so
     * when called by hand the order is tokenizer, then wordFetcher, then this method.
     */
    @Bean
    public text.rules.SpanishMilafen monthMilafen(SpanishNumberWords milafen, RegexWordFetcher wordFetcher) {
        return new text.rules.SpanishMilafen(milafen, wordFetcher);
    }

    @Bean
    public SpanishGrammarStage caseInflector(SpanishNumberWords milafen) {
        return new SpanishGrammarStage(milafen);
    }

    @Bean
    public ChunkRewriter fractionMilafen(SpanishNumberWords milafen) {
        return new ChunkRewriter(milafen);
    }

    /**
     * The type argument must stay SpanishNumberWords, because milafenChain asks for exactly
     * TokenAdapter<SpanishNumberWords>.
     */
    @Bean
    public TokenAdapter<SpanishNumberWords> ordinalMilafen(SpanishNumberWords milafen) {
        return new TokenAdapter<>(milafen);
    }

    @Bean
    public UnitApplierGroup pluralizer(SpanishNumberWords milafen) {
        return new UnitApplierGroup(milafen);
    }

    @Bean
    public SpanishTextNormalizer milafenChain(SpanishNumberWords milafen, SpanishDateReplacer dateReplacer,
                                              FrenchRules punctuationReplacer, PercentApplierChain elisionReplacer,
                                              SpanishNumberNormalizer numberReplacer, SpanishLetterReplacer letterReplacer,
                                              text.rules.SpanishMilafen symbolReplacer, SpanishGrammarStage compoundSplitter,
                                              ChunkRewriter spellingReplacer, TokenAdapter<SpanishNumberWords> abbreviationReplacer,
                                              UnitApplierGroup finalReplacer) {
        // The SpanishTextNormalizer constructor is positional. Arguments must keep this order:
        // date, punctuation, elision, number, letter, symbol, compound, spelling, abbreviation,
        // final.
        return new SpanishTextNormalizer(milafen, dateReplacer, punctuationReplacer, elisionReplacer, numberReplacer,
                letterReplacer, symbolReplacer, compoundSplitter, spellingReplacer, abbreviationReplacer, finalReplacer);
    }
}
