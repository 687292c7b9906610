/*
 * French pipeline that reorders the base stages and adds contraction, rare-letter, letter-number
 * and scientific-number stages. applyPreReplacements separates elided prefixes such as l' from the
 * next word, and applyPostReplacements joins them again before the French post rules run. The post
 * list is rebuilt without the base entries, and it draws on the language character set from
 * context.
 */
package text.normalizer;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import abbreviations.DefaultAbbreviations;
import text.milafen.TokenAdapter;
import stages.CurrencyApplierGroup;
import stages.NumericApplierGroup;
import audio.AudioFrame;
import processor.ContractionProcessor;
import frenchletters.FrenchRareLetterReplacer;
import frenchnumbers.FrenchContractionHelper;
import frenchnumbers.FrenchLetterNumberReplacer;
import frenchnumbers.FrenchNumberNormalizer;
import text.french.FrenchPipeline;
import numbers.spanish.FrenchMilafen;
import numbers.spanish.LanguageRules;
import pipeline2.ProcessorPipeline;
import text.rewrite.SecondaryRewriter;
import nlp.pipeline.RulePipeline;
import timeexpr.TimeNormalizer;
import text.rules.BaseMilafen;

public class FrenchTextNormalizer extends AbstractTextNormalizer {
    public final String elisionPrefixRegex = "(\\s+|^)(d|l|qu)'";
    /**
     * Matches d', l' or qu' in any case, at the start or after whitespace, and includes that
     * whitespace in the match.
     */
    public final Pattern elisionPattern = Pattern.compile("((\\s+|^)(d|l|qu)')", Pattern.CASE_INSENSITIVE);
    /**
     * Matches the same prefix followed by one or more spaces. removeElisionSpace keeps only the
     * prefix, so 'l'  avion' becomes 'l'avion'.
     */
    public final Pattern elisionSpacePattern = Pattern.compile("((\\s+|^)(d|l|qu)')(\\s+)", Pattern.CASE_INSENSITIVE);
    public final String allowedCharsBase = "!'\"\\\\(\\\\)\\\\,-\\\\.:;\\\\?";
    /**
     * A compile-time constant, so buildAllowedCharacters can read it while the super constructor
     * is still running; a non-constant initializer would still be null at that point.
     */
    public final String allowedCharsWithSpace = "!'\"\\(\\)\\,-\\.:;\\?\\s";
    public FrenchContractionHelper frenchContractionHelper;
    public final ContractionProcessor frenchContractionProcessor;
    public final FrenchRareLetterReplacer frenchRareLetterReplacer;
    public final FrenchLetterNumberReplacer frenchLetterNumberReplacer;
    public CurrencyApplierGroup scientificNumberReplacer;

    public FrenchTextNormalizer(FrenchMilafen context, ProcessorPipeline dateReplacer, FrenchPipeline punctuationReplacer,
                                RulePipeline elisionReplacer, FrenchNumberNormalizer numberReplacer,
                                FrenchLetterNumberReplacer frenchLetterNumberReplacer,
                                FrenchContractionHelper frenchContractionHelper, DefaultAbbreviations letterReplacer,
                                BaseMilafen symbolReplacer, TimeNormalizer compoundSplitter, SecondaryRewriter spellingReplacer,
                                CurrencyApplierGroup scientificNumberReplacer, TokenAdapter abbreviationReplacer,
                                NumericApplierGroup finalReplacer, FrenchRareLetterReplacer frenchRareLetterReplacer,
                                ContractionProcessor frenchContractionProcessor) {
        super(context, dateReplacer, punctuationReplacer, elisionReplacer, numberReplacer, letterReplacer, symbolReplacer,
                compoundSplitter, spellingReplacer, abbreviationReplacer, finalReplacer);
        this.frenchContractionHelper = frenchContractionHelper;
        Objects.requireNonNull(frenchContractionProcessor, "frenchContractionProcessor should not be null");
        this.frenchContractionProcessor = frenchContractionProcessor;
        Objects.requireNonNull(frenchRareLetterReplacer, "frenchRareLetterReplacer should not be null");
        this.frenchRareLetterReplacer = frenchRareLetterReplacer;
        Objects.requireNonNull(frenchLetterNumberReplacer, "frenchLetterNumberReplacer should not be null");
        this.frenchLetterNumberReplacer = frenchLetterNumberReplacer;
        Objects.requireNonNull(scientificNumberReplacer, "scientificNumberReplacer should not be null");
        this.scientificNumberReplacer = scientificNumberReplacer;
    }

    private AudioFrame removeElisionSpace(AudioFrame encodedTokens) {
        encodedTokens.text = elisionSpacePattern.matcher(encodedTokens.text).replaceAll("$1");
        return encodedTokens;
    }

    /**
     * Appends a space after every matched prefix, so 'l'avion' becomes 'l' avion'. The base pre
     * rules have already mapped curly apostrophes to ', so 'l’avion' is caught as well.
     */
    private AudioFrame addElisionSpace(AudioFrame encodedTokens) {
        encodedTokens.text = elisionPattern.matcher(encodedTokens.text).replaceAll("$1 ");
        return encodedTokens;
    }

    @Override
    public String buildAllowedCharacters() {
        LanguageRules rules = context;
        return rules.allCharactersReg() + allowedCharsWithSpace;
    }

    @Override
    public AudioFrame applyPostReplacements(AudioFrame encodedTokens) {
        encodedTokens = removeElisionSpace(encodedTokens);
        return super.applyPostReplacements(encodedTokens);
    }

    @Override
    public AudioFrame applyPreReplacements(AudioFrame encodedTokens) {
        encodedTokens = super.applyPreReplacements(encodedTokens);
        encodedTokens = frenchRareLetterReplacer.replace(encodedTokens);
        encodedTokens = addElisionSpace(encodedTokens);
        return encodedTokens;
    }

    @Override
    public AudioFrame normalizeText(String text) {

        AudioFrame codedTokens = new AudioFrame(text);
        codedTokens = applyPreReplacements(codedTokens);
        Matcher nonDigitMatcher = nonDigitPattern.matcher(codedTokens.text);
        if (nonDigitMatcher.find()) {
            codedTokens = frenchContractionHelper.apply(codedTokens);
            codedTokens = spellingReplacer.apply(codedTokens);
            codedTokens = compoundSplitter.transform(codedTokens);
            codedTokens = dateReplacer.applyRules(codedTokens);
            codedTokens = elisionReplacer.applyAll(codedTokens);
            codedTokens = scientificNumberReplacer.apply(codedTokens);
            codedTokens = punctuationReplacer.apply(codedTokens);
            codedTokens = letterReplacer.normalize(codedTokens);
            codedTokens = frenchLetterNumberReplacer.replace(codedTokens);
            codedTokens = finalReplacer.apply(codedTokens);
            // Moves a final mark that has trailing whitespace behind a space and drops that
            // whitespace, so 'Bonjour. ' becomes 'Bonjour .' before numberReplacer runs.
            codedTokens.text = Pattern.compile("(\\.|,|\\?|!|;|:)\\s+$").matcher(codedTokens.text).replaceAll(" $1");
            codedTokens = numberReplacer.normalize(codedTokens);
        }
        codedTokens = frenchContractionProcessor.process(codedTokens);
        // The separator is quoted, so it is replaced literally by a space. The constructor accepts
        // only a FrenchMilafen as context, so the cast holds for an instance built by it.
        codedTokens.text = codedTokens.text.replaceAll(Pattern.quote(((FrenchMilafen) context).blockContractionSeparator()), " ");
        codedTokens = letterReplacer.normalize(codedTokens);
        codedTokens = super.symbolReplacer.applyRules(codedTokens);
        codedTokens = super.replaceSpacedPunctuation(codedTokens);
        codedTokens = applyPostReplacements(codedTokens);
        return codedTokens;
    }

    @Override
    public void initPreReplacements() {
        super.initPreReplacements();
    }


    /**
     * Builds the whole post list without calling super, so none of the base post rules or context
     * replacements apply to French.
     */
    @Override
    public void initPostReplacements() {
        postReplacements.put(Pattern.compile("(\\.{2,})"), ". ");
        // Separates a word from a following letter of the language set after a period, as the next
        // rule does after a comma, so 'fin.Début' becomes 'fin. Début' when those letters are in
        // allCharactersReg().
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
        // A backslash becomes a comma, while a semicolon, slash or '>' becomes a spaced comma.
        postReplacements.put(Pattern.compile("\\\\"), ",");
        postReplacements.put(Pattern.compile(";"), " , ");
        postReplacements.put(Pattern.compile("/"), " , ");
        postReplacements.put(Pattern.compile(">"), " , ");
        postReplacements.put(Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("[^").append(getAllowedCharacters()).append("]").toString()),
                " ");
        // Puts a space before each mark, so 'oui!' becomes 'oui !'.
        postReplacements.put(Pattern.compile("(\\S)([.,;:!?()])"), "$1 $2");
        // A z at the very start that is followed by a character other than z is lowercased and
        // prefixed with a comma, so 'Zoo' becomes ', zoo'.
        postReplacements.put(Pattern.compile("^\\s*(z|Z)(?=[^zZ])"), ", z");
        // These patterns consume the surrounding whitespace and put single spaces back, and the
        // last two rules tidy the result.
        postReplacements.put(Pattern.compile("(\\s+|^)mille(\\s+|$)"), " mile ");
        postReplacements.put(Pattern.compile("(\\s+|^)milles(\\s+|$)"), " miles ");

        postReplacements.put(Pattern.compile("(\\s+|^)([Ee]uh\\s*(\\.)+)(\\s+|$)"), " eueueuh . ");
        // Drops the h from heure after whitespace, the start or a hyphen. Because \s+ or the end
        // must follow, 'heures' is left to the next rule, so 'deux heures' becomes 'deux eures '.
        postReplacements.put(Pattern.compile("(\\s+|^|-)([Hh]eure\\s*)(\\s+|$)"), "$1eure ");
        postReplacements.put(Pattern.compile("(\\s+|^|-)([Hh]eures\\s*)(\\s+|$)"), "$1eures ");
        postReplacements.put(Pattern.compile("\\s{2,}"), " ");
        postReplacements.put(Pattern.compile("(^\\s|\\s$)"), "");
    }
}
