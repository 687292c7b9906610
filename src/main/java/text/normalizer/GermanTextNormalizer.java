/*
 * German pipeline that folds accented vowels after the base pre rules and runs its word and number
 * stages only when the text contains a non-digit character. Afterwards it always runs letters,
 * compound splitting, capital letters and symbols. It rebuilds the post list without the base
 * entries, and applyPostReplacements rewrites slash, plus and spaced hyphens before that list
 * runs.
 */
package text.normalizer;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import abbreviations.AlternateAbbreviations;
import text.milafen.TokenAdapter;
import stages.DateApplierGroup;
import stages.MeasureApplierGroup;
import stages.TimeApplierGroup;
import app.rule.pipeline.NumberApplierChain;
import pipeline3.BasePipeline;
import audio.AudioFrame;
import compound.GermanCompoundSplitter;
import rewrite.PostprocessingRules;
import rewrite.PreprocessingRules;
import verbalize.german.GermanRuleList;
import text.rewrite.SymbolRewriter;
import text.rules.AnnotatedMilafen;
import text.rules.GermanMilafen;

public class GermanTextNormalizer extends AbstractTextNormalizer {

    public final String allowedCharsBase = "!'\"\\(\\)\\,-\\.:;\\?";

    /**
     * A compile-time constant, so buildAllowedCharacters can read it during the super constructor.
     */
    public final String allowedCharsWithSpace = "!'\"\\(\\)\\,-\\.:;\\?\\s";

    public final PreprocessingRules germanLetterNumberReplacer;

    public final AnnotatedMilafen capitalLettersReplacer;

    public final BasePipeline germanCompoundSplitter;

    public TimeApplierGroup scientificNumberReplacer;

    public MeasureApplierGroup numberSpacer;

    /**
     * The extra German stages are stored only after super returns, so they are still null while
     * the overridable init methods run.
     */
    public GermanTextNormalizer(numbers.spanish.GermanMilafen context, app.normalize.TextNormalizer dateReplacer,
                                GermanRuleList punctuationReplacer,
                                NumberApplierChain elisionReplacer, PostprocessingRules numberReplacer,
                                PreprocessingRules germanLetterNumberReplacer,
                                AlternateAbbreviations letterReplacer,
                                AnnotatedMilafen capitalLettersReplacer,
                                GermanMilafen symbolReplacer,
                                GermanCompoundSplitter compoundSplitter, SymbolRewriter spellingReplacer,
                                TimeApplierGroup scientificNumberReplacer, MeasureApplierGroup numberSpacer,
                                TokenAdapter abbreviationReplacer, DateApplierGroup finalReplacer,
                                BasePipeline germanCompoundSplitter) {
        super(context, dateReplacer, punctuationReplacer, elisionReplacer, numberReplacer, letterReplacer, symbolReplacer,
                compoundSplitter, spellingReplacer, abbreviationReplacer, finalReplacer);
        Objects.requireNonNull(germanLetterNumberReplacer, "germanLetterNumberReplacer should not be null");
        this.germanLetterNumberReplacer = germanLetterNumberReplacer;
        Objects.requireNonNull(capitalLettersReplacer, "capitalLettersReplacerWithMeta should not be null");
        this.capitalLettersReplacer = capitalLettersReplacer;
        Objects.requireNonNull(germanCompoundSplitter, "germanCompoundSplitterReplacer should not be null");
        this.germanCompoundSplitter = germanCompoundSplitter;
        Objects.requireNonNull(scientificNumberReplacer, "scientificNumberReplacer should not be null");
        this.scientificNumberReplacer = scientificNumberReplacer;
        this.numberSpacer = numberSpacer;
    }

    @Override
    public String buildAllowedCharacters() {
        return context.allCharactersReg() + allowedCharsWithSpace;
    }

    @Override
    public AudioFrame applyPostReplacements(AudioFrame encodedTokens) {
        String text = encodedTokens.text;
        text = text.replaceAll("(?<=[a-z])\\/(?=[a-z])", " pro ");
        text = text.replace("+", " plus ");
        text = text.replace(" - ", " ");
        encodedTokens.text = text;
        return super.applyPostReplacements(encodedTokens);
    }


    @Override
    public AudioFrame normalizeText(String text) {
        AudioFrame codedTokens = new AudioFrame(text);
        codedTokens = applyPreReplacements(codedTokens);
        Matcher nonDigitMatcher = nonDigitPattern.matcher(codedTokens.text);
        if (nonDigitMatcher.find()) {
            codedTokens = spellingReplacer.apply(codedTokens);
            codedTokens = compoundSplitter.transform(codedTokens);
            codedTokens = dateReplacer.applyRules(codedTokens);
            codedTokens = elisionReplacer.applyAll(codedTokens);
            codedTokens = scientificNumberReplacer.apply(codedTokens);
            codedTokens = punctuationReplacer.apply(codedTokens);
            codedTokens = numberSpacer.apply(codedTokens);
            codedTokens = finalReplacer.apply(codedTokens);
            // Every space is doubled for the letter-number and number stages, and the whitespace
            // collapse after them restores single spaces; 'a b' is 'a  b' while those two stages
            // run.
            codedTokens.text = codedTokens.text.replaceAll(" ", "  ");
            codedTokens = germanLetterNumberReplacer.normalize(codedTokens);
            codedTokens = numberReplacer.normalize(codedTokens);
            codedTokens.text = codedTokens.text.replaceAll("\\s+", " ");
        }
        codedTokens = letterReplacer.normalize(codedTokens);
        codedTokens = germanCompoundSplitter.apply(codedTokens);
        codedTokens = capitalLettersReplacer.applyRules(codedTokens);
        codedTokens = symbolReplacer.applyRules(codedTokens);
        codedTokens = applyPostReplacements(codedTokens);
        return codedTokens;
    }

    /**
     * Replaces the base post list entirely, so the context replacements from LanguageRules are not
     * added for German.
     */
    @Override
    public void initPostReplacements() {
        postReplacements.put(Pattern.compile("(\\.{2,})"), ". ");
        postReplacements.put(Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=\\w)\\.(?=[")
                        .append(context.allCharactersReg())
                        .append("])")
                        .toString()),
                ". ");
        postReplacements.put(Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=\\w),(?=[")
                        .append(context.allCharactersReg())
                        .append("])")
                        .toString()),
                ", ");

        postReplacements.put(Pattern.compile("–"), " - ");
        postReplacements.put(Pattern.compile("[;]"), " , ");
        // Inserted before the rule that turns colons and parentheses into spaced commas, so in map
        // order the commas that rule produces are not merged here.
        postReplacements.put(Pattern.compile(",\\s*,"), ",");
        postReplacements.put(Pattern.compile("[:()]"), " , ");
        postReplacements.put(Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("[^").append(getAllowedCharacters()).append("]").toString()),
                " ");
        postReplacements.put(Pattern.compile("(\\S)([.,;:!?()])"), "$1 $2");
        // Apostrophes survive the allowed-character filter above and are then turned into hyphens.
        postReplacements.put(Pattern.compile("'"), "-");
        postReplacements.put(Pattern.compile("\\s{2,}"), " ");
        postReplacements.put(Pattern.compile("(^\\s|\\s$)"), "");
        postReplacements.put(Pattern.compile(" ,\\."), " .");
    }

    @Override
    public void initPreReplacements() {
        // Inserted before the base entries, so it is the first pre rule: a parenthesis with
        // non-space on both sides gets spaces around it, and 'x(y' becomes 'x ( y'.
        preReplacements.put(Pattern.compile("(\\S)([()])(\\S)"), "$1 $2 $3");
        super.initPreReplacements();
        // Accented vowels fold to the plain letter, so 'café' becomes 'cafe'.
        preReplacements.put(Pattern.compile("[âà]"), "a");
        preReplacements.put(Pattern.compile("[éèê]"), "e");
        preReplacements.put(Pattern.compile("[òóô]"), "o");
        preReplacements.put(Pattern.compile("[îì]"), "i");
        preReplacements.put(Pattern.compile("[ÿ]"), "y");
        preReplacements.put(Pattern.compile("[ùû]"), "u");
    }
}
