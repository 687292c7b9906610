/*
 * Runs text through a fixed chain of injected rewrite stages, each of which takes and returns the
 * same mutable AudioFrame whose text field holds the working string. normalize wraps
 * normalizeText, which first rewrites the input with the ordered preReplacements map. It then
 * calls the letter, spelling, elision, compound, date, punctuation, number, abbreviation, final
 * and symbol stages, merges doubled punctuation, and finishes with the ordered postReplacements
 * map. Language subclasses supply the allowed character class, extend or rebuild the two maps, and
 * may reorder the stages by overriding normalizeText. The constructor fills both maps once, and
 * every later call shares them.
 */
package text.normalizer;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import abbreviations.AbbreviationRules;
import text.milafen.TokenAdapter;
import stages.SpecialSymbolStage;
import app.rule.pipeline.AbstractApplierChain;
import dates.AbstractDateReplacer;
import audio.AudioFrame;
import text.grammar.rules.AbstractGrammarStage;
import numbers.spanish.LanguageRules;
import numeric.NumberNormalizer;
import punctuation.PunctuationReplacer;
import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;
import text.rewrite.BaseRewriter;
import app.tts.util.StringUtils;
import text.rules.BaseMilafen;

public abstract class AbstractTextNormalizer implements TextNormalizer {
    /**
     * initPreReplacements joins these quote variants, without escaping, into one alternation that
     * maps to an ASCII apostrophe, so any added entry that is a regex metacharacter must be
     * escaped first.
     */
    public static final List<String> SINGLE_QUOTES = Arrays.asList("‚", "‘", "’", "‛", "❛", "❜", "'", "＇");

    /**
     * Used the same way as SINGLE_QUOTES, but every listed mark, guillemets and angle quotes
     * included, becomes an ASCII double quote.
     */
    public static final List<String> DOUBLE_QUOTES = Arrays.asList("„", "“", "”", "‟", "»", "«", "»", "❝", "❞", "‹", "›", "＂", "〝", "〞", "〟");

    /**
     * Matches exactly two marks from . , ? ! with only whitespace between them. The lookarounds
     * reject a pair that touches a third mark, so a run such as '?!.' is not matched at all, while
     * in 'a? , b' the match is '? ,'.
     */
    public static final Pattern SPACED_PUNCTUATION_PATTERN = Pattern.compile("(?<=[^.,?!]|^)[\\.\\,\\?!]\\s*[\\.\\,\\?!](?=[^.,?!]|$)");


    /**
     * Every stage is required to be non-null, so a missing one fails here instead of partway
     * through normalization. The order below matters: the maps are created and context is assigned
     * before buildAllowedCharacters and the two init methods run, because overrides of those read
     * context and getAllowedCharacters(). Subclass fields, apart from constant-initialized finals,
     * are still unassigned during these overridable calls, and nonDigitPattern is set only
     * afterwards, so init overrides must rely on neither.
     */
    public AbstractTextNormalizer(LanguageRules context, AbstractDateReplacer dateReplacer,
                                  PunctuationReplacer punctuationReplacer, AbstractApplierChain elisionReplacer, NumberNormalizer numberReplacer,
                                  AbbreviationRules letterReplacer, BaseMilafen symbolReplacer, AbstractGrammarStage compoundSplitter,
                                  BaseRewriter spellingReplacer, TokenAdapter abbreviationReplacer, SpecialSymbolStage finalReplacer) {
        this.preReplacements = new LinkedHashMap<>();
        this.postReplacements = new LinkedHashMap<>();
        Objects.requireNonNull(context);
        Objects.requireNonNull(dateReplacer);
        Objects.requireNonNull(punctuationReplacer);
        Objects.requireNonNull(elisionReplacer);
        Objects.requireNonNull(numberReplacer);
        Objects.requireNonNull(letterReplacer);
        Objects.requireNonNull(symbolReplacer);
        Objects.requireNonNull(compoundSplitter);
        Objects.requireNonNull(spellingReplacer);
        Objects.requireNonNull(abbreviationReplacer);
        Objects.requireNonNull(finalReplacer);
        this.context = context;
        this.dateReplacer = dateReplacer;
        this.punctuationReplacer = punctuationReplacer;
        this.elisionReplacer = elisionReplacer;
        this.numberReplacer = numberReplacer;
        this.letterReplacer = letterReplacer;
        this.symbolReplacer = symbolReplacer;
        this.compoundSplitter = compoundSplitter;
        this.spellingReplacer = spellingReplacer;
        this.abbreviationReplacer = abbreviationReplacer;
        this.finalReplacer = finalReplacer;
        this.allowedCharacters = buildAllowedCharacters();
        initPreReplacements();
        initPostReplacements();
        this.nonDigitPattern = (Pattern.compile("\\D"));
    }

    /**
     * Static bridge that lets the anonymous MatcherReplacer in replaceSpacedPunctuation reach the
     * private punctuationFor of the given instance.
     */
    public static String replaceMatch(AbstractTextNormalizer superTextNormalizer, Matcher matcher) {
        return superTextNormalizer.punctuationFor(matcher);
    }

    /**
     * Picks the single mark that replaces a matched pair. A question mark wins over an exclamation
     * mark, which wins over a comma, and a comma paired with a period keeps whichever came last.
     * Traced: ', .' gives '.', '. ,' gives ',', '!.' gives '!', and '..' falls through to '.'.
     */
    private String punctuationFor(Matcher matcher) {
        String match = matcher.group(0);
        if (match.contains("?")) {
            return "?";
        }
        if (match.contains("!")) {
            return "!";
        }
        if (match.contains(",")) {
            if (match.contains(".")) {
                return match.substring(match.length() - 1);
            }
            return ",";
        }
        return ".";
    }

    public AbstractDateReplacer dateReplacer;
    /**
     * Matches any one non-digit character. It is assigned at the end of the constructor, so it is
     * still null while the init methods run.
     */
    public Pattern nonDigitPattern;

    public PunctuationReplacer punctuationReplacer;
    public AbstractApplierChain elisionReplacer;
    public NumberNormalizer numberReplacer;
    public AbbreviationRules letterReplacer;
    public BaseMilafen symbolReplacer;
    public AbstractGrammarStage compoundSplitter;
    public BaseRewriter spellingReplacer;
    public TokenAdapter abbreviationReplacer;
    public SpecialSymbolStage finalReplacer;
    /**
     * Holds the body of a regex character class, not a full pattern. The post rules wrap it as
     * '[^...]', so every character outside it becomes a space.
     */
    public String allowedCharacters;
    public LanguageRules context;
    /**
     * LinkedHashMap keeps these regex-to-replacement rules in insertion order. Pattern does not
     * override equals, so compiling the same regex twice adds a second entry instead of replacing
     * the first.
     */
    public LinkedHashMap<Pattern, String> preReplacements;
    /**
     * Same structure as preReplacements. Subclasses either append to the base entries or rebuild
     * the list without calling super.
     */
    public LinkedHashMap<Pattern, String> postReplacements;

    public String getAllowedCharacters() {
        return allowedCharacters;
    }

    /**
     * Changes the frame's text in place and returns the same frame; normalizeText relies on this
     * convention each time it reassigns a stage's result.
     */
    public AudioFrame applyPostReplacements(AudioFrame encodedTokens) {
        String replaced = ReplaceUtils.replaceEach(encodedTokens.text, postReplacements);

        encodedTokens.text = replaced;
        return encodedTokens;
    }

    /**
     * Runs before any stage, so every later stage sees folded quotes, unified dashes and collapsed
     * spaces.
     */
    public AudioFrame applyPreReplacements(AudioFrame encodedTokens) {
        // pad the text with a space on each side before replacing
        String prepended = com.huawei.hms.mlkit.tts.synthesis.StringHelper
                .appendTwo(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" "), encodedTokens.text, " ");
        String replaced = ReplaceUtils.replaceEach(prepended, preReplacements);

        encodedTokens.text = replaced;
        return encodedTokens;
    }

    /**
     * Rewrites every pair to the mark punctuationFor chooses and then rescans, because merging one
     * pair can leave the surviving mark next to another one. For 'a? , . b', the first pass turns
     * '? ,' into '?' and gives 'a? . b'. The second pass turns '? .' into '?' and gives 'a? b',
     * and the loop ends when find fails.
     */
    public AudioFrame replaceSpacedPunctuation(AudioFrame tokenInfos) {
        Matcher matcher = SPACED_PUNCTUATION_PATTERN.matcher(tokenInfos.text);
        while (matcher.find()) {
            String replaced = ReplaceUtils.replaceMatches(
                    tokenInfos.text, SPACED_PUNCTUATION_PATTERN,
                    new MatcherReplacer() {
                        @Override
                        public String replace(Matcher matcher){
                            return replaceMatch(AbstractTextNormalizer.this, matcher);
                        }
                    });
            tokenInfos.text = replaced;
            // The old matcher still reads the previous string, so a fresh one is built over the
            // rewritten text.
            matcher = SPACED_PUNCTUATION_PATTERN.matcher(tokenInfos.text);
        }

        return tokenInfos;
    }

    /**
     * Called from the constructor before any subclass constructor body runs. The result is placed
     * inside '[^...]', so it must be valid between brackets.
     */
    public abstract String buildAllowedCharacters();

    /**
     * Stage order matters: the letter and spelling stages see the pre-replaced text, and
     * punctuationReplacer runs before numberReplacer, so number rules see its output.
     */
    public AudioFrame normalizeText(String text) {
        AudioFrame tokenInfos = new AudioFrame(text);
        tokenInfos = applyPreReplacements(tokenInfos);
        tokenInfos = letterReplacer.normalize(tokenInfos);

        tokenInfos = spellingReplacer.apply(tokenInfos);

        // The matcher stays bound to the text as it stands here. Later stages store new strings in
        // tokenInfos.text, but this matcher keeps reading the earlier one.
        Matcher nonDigitMatcher = nonDigitPattern.matcher(tokenInfos.text);
        if (nonDigitMatcher.find()) {
            tokenInfos = elisionReplacer.applyAll(tokenInfos);

            tokenInfos = compoundSplitter.transform(tokenInfos);

            tokenInfos = dateReplacer.applyRules(tokenInfos);
        }
        tokenInfos = punctuationReplacer.apply(tokenInfos);

        // continues searching after the first non-digit found above
        if (nonDigitMatcher.find()) {
            // Reached only when that earlier text holds at least two non-digit characters. If the
            // first find failed, this one starts over and fails too, so text without a non-digit
            // skips both this stage and the guarded stages above.
            tokenInfos = numberReplacer.normalize(tokenInfos);

        }
        tokenInfos = abbreviationReplacer.adapt(tokenInfos);

        tokenInfos = finalReplacer.apply(tokenInfos);

        tokenInfos = symbolReplacer.applyRules(tokenInfos);

        // Runs after every stage and before the post map, so marks produced by any stage are
        // merged before the post map's clean-up.
        tokenInfos = replaceSpacedPunctuation(tokenInfos);

        tokenInfos = applyPostReplacements(tokenInfos);
        return tokenInfos;
    }

    public void initPostReplacements() {
        // Collapses runs of periods, then merges a comma next to a period, question mark or
        // exclamation mark into that mark plus a space. For example, 'Hi.. there' becomes 'Hi.
        // there' and 'Yes ,?' becomes 'Yes ? '; the whitespace rule further down removes the
        // doubled spaces.
        postReplacements.put(Pattern.compile("(\\.{2,})"), ". ");
        postReplacements.put(Pattern.compile("(\\.\\s?,)"), ". ");
        postReplacements.put(Pattern.compile("(,\\s?\\.)"), ". ");
        postReplacements.put(Pattern.compile("(\\?\\s?,)"), "? ");
        postReplacements.put(Pattern.compile("(,\\s?\\?)"), "? ");
        postReplacements.put(Pattern.compile("(!\\s?,)"), "! ");
        postReplacements.put(Pattern.compile("(,\\s?!)"), "! ");
        // Separates a word from a following ASCII capital joined to it by a period or comma, so
        // 'end.Next' becomes 'end. Next'.
        postReplacements.put(Pattern.compile("(?<=\\w)\\.(?=[A-Z])"), ". ");
        postReplacements.put(Pattern.compile("(?<=\\w),(?=[A-Z])"), ", ");
        // The en dash, which initPreReplacements produced from the other dash forms, becomes a
        // spaced hyphen.
        postReplacements.put(Pattern.compile("–"), " - ");
        // Turns each character outside getAllowedCharacters() into a space, which is why
        // allowedCharacters must be set before initPostReplacements runs.
        postReplacements
                .put(Pattern.compile(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("[^").append(getAllowedCharacters()).append("]").toString()), " ");
        // Whitespace runs collapse before the edge rule, so that rule's single-character removal
        // is enough to trim both ends.
        postReplacements.put(Pattern.compile("\\s{2,}"), " ");
        postReplacements.put(Pattern.compile("(^\\s|\\s$)"), "");
        // The language's replacements are appended last. Their keys are compiled as regexes, so a
        // dot or bracket in a key acts as a metacharacter.
        Map<String, String> contextReplacements = context.context().pronunciationDict();
        for (String k : contextReplacements.keySet()) {
            postReplacements.put(Pattern.compile(k), contextReplacements.get(k));
        }
    }

    public void initPreReplacements() {
        // The four escaped code points listed here become an ordinary space.
        preReplacements.put(Pattern.compile(
                String.format(Locale.ENGLISH, "[%s%s%s%s]", "\u00A0", "\u2007", "\u202F", "\u2060")), " ");

        // Several dash and bar forms become the en dash, which a post rule later turns into ' - '.
        preReplacements.put(Pattern.compile(String.format(Locale.ENGLISH, "[%s%s%s%s%s]", "—", "‒", "―", "\u2E3A", "\u2E3B")), "–");
        // The non-breaking hyphen and the minus sign become an ASCII hyphen.
        preReplacements.put(Pattern.compile(String.format(Locale.ENGLISH, "[%s%s]", "‑", "\u2212")), "-");
        preReplacements.put(Pattern.compile("\\s{2,}"), " ");

        preReplacements.put(Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(").append(StringUtils.join("|", SINGLE_QUOTES)).append(")")
                        .toString()), "'");

        preReplacements.put(Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(").append(StringUtils.join("|", DOUBLE_QUOTES)).append(")")
                        .toString()), "\"");
    }

    /**
     * Any exception, including the NullPointerException for null input, is logged together with
     * the text and then swallowed. The caller gets the input back unchanged, or null for null
     * input, so a failure shows only in the log.
     */
    @Override
    public final String normalize(String text) {
        try {
            Objects.requireNonNull(text);
            return normalizeText(text).text;
        } catch (Exception e) {
            SmartLog.e("AbstractTextNormalizer", String.format(Locale.ENGLISH, "Failed to normalize text: %s", text), e);
        }
        return text;
    }
}
