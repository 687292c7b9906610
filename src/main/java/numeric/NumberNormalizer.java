/*
 * Rewrites every number in a frame's text as words, using the language rules held by the
 * milafen. normalize runs seven regex replacements in a fixed order. It goes from the narrowest
 * forms (ordinals, digit-grouped numbers, decimals, punctuated digit sequences) down to any bare
 * digit run, so each wider pattern only sees digits the earlier ones left. The first four patterns
 * are built by compilePatterns from strings the milafen supplies, and the constructor runs it
 * before normalize can be used. Every number is worded with the masculine flag except ordinals,
 * which use the feminine one.
 */
package numeric;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import grammar.gender.AnimacyFlag;
import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import text.pattern.MilafenHolder;
import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;

public class NumberNormalizer<TMilafen extends LanguageRules> extends
        MilafenHolder<TMilafen> {

    public Pattern ordinalPattern;
    public Pattern groupedNumberPattern;
    public Pattern decimalPattern;
    public Pattern digitSequencePattern;

    public Map<String, Pattern> patternCache;

    public NumberNormalizer(TMilafen milafen) {
        super(milafen);
        this.patternCache = new HashMap<>();
        this.compilePatterns();
    }

    /**
     * Group 1 is the integer part with an optional minus, and it may be empty when the decimal
     * symbol directly precedes the digits. Group 2 holds the digits after the symbol.
     */
    private String decimalText(Matcher m) {
        final AnimacyFlag MALE = new AnimacyFlag(true);
        String w1 = m.group(1);
        String w2 = m.group(2);
        return this.milafen.verbalizeDecimal(w1, w2, MALE);
    }

    private String digitSequenceText(String sequence) {
        final AnimacyFlag MALE = new AnimacyFlag(true);

        // Splits on the same separator characters the sequence pattern accepts. For example,
        // "2-4-6" gives "2", "4" and "6", each worded and joined by single spaces. The pattern
        // allows two separators in a row, which yields an empty element that is also passed to
        // verbalizeWord.
        String[] parts = sequence.split("[\\,\\.\\`\\:\\-\\|\\(\\)]");

        String out = "";
        for (String v : parts) {
            out = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(out).append(this.milafen.verbalizeWord(v, MALE)).append(" ").toString();
        }
        // A match always holds at least two digit runs, so out is never empty here and ends with
        // exactly one extra space, which this cut removes.
        return out.substring(0, out.length() - 1);
    }

    public AudioFrame normalize(final AudioFrame frame) {

        final AnimacyFlag MALE = new AnimacyFlag(true);
        final AnimacyFlag FEMALE = new AnimacyFlag(false);
        // Ordinal step: the whole match, the number plus the milafen's suffix text, becomes a
        // space followed by the number in words. Long.valueOf throws NumberFormatException for a
        // digit run too large for a long.
        frame.text =
                ReplaceUtils.replaceMatches(frame.text,
                        this.ordinalPattern, new MatcherReplacer() {
                            @Override
                            public String replace(Matcher m) {
                                return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" ").append(
                                        NumberNormalizer.this.milafen.numberToWords().verbalize(
                                                Long.valueOf(m.group(2)),
                                                FEMALE)).toString();
                            }
                        });
        // Grouped numbers are handled before decimals and digit sequences. When digitSeparatorReg
        // matches a dot, "1.234.567" is therefore worded as the single value 1234567 rather than
        // as three parts.
        frame.text =
                ReplaceUtils.replaceMatches(frame.text,
                        this.groupedNumberPattern, new MatcherReplacer() {
                            @Override
                            public String replace(Matcher m) {
                                String sansSep = m.group(1).replaceAll(
                                        NumberNormalizer.this.milafen.digitSeparatorReg(),
                                        "");
                                return NumberNormalizer.this.milafen
                                        .verbalizeWord(sansSep, MALE);
                            }
                        });

        frame.text =
                ReplaceUtils.replaceMatches(frame.text, this.decimalPattern,
                        new MatcherReplacer() {
                            @Override
                            public String replace(Matcher m) {
                                return NumberNormalizer.this
                                        .decimalText(m);
                            }
                        });

        frame.text =
                ReplaceUtils.replaceMatches(frame.text, this.digitSequencePattern,
                        new MatcherReplacer() {
                            @Override
                            public String replace(Matcher m) {
                                return NumberNormalizer.this
                                        .digitSequenceText(m.group(1));
                            }
                        });

        // Handles a number joined to a word by "-", "|" or ":". The separator is consumed and
        // replaced by a space, so "A-4" becomes "A", a space, then the words for 4.
        frame.text =
                ReplaceUtils
                        .replaceMatches(frame.text,
                                Pattern.compile("(?<=\\w)[-|:](\\d+)(?=\\W)"),
                                new MatcherReplacer() {
                                    @Override
                                    public String replace(Matcher m) {
                                        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" ").append(
                                                NumberNormalizer.this.milafen
                                                        .verbalizeWord(m.group(1), MALE)).toString();
                                    }
                                });

        // Matches a whole number, with an optional minus, between two non-word characters; the
        // minus is passed to verbalizeWord as part of the value.
        frame.text = ReplaceUtils
                .replaceMatches(frame.text,
                        Pattern.compile("(?<=\\W)(-?\\d+)(?=\\W)"),
                        new MatcherReplacer() {
                            @Override
                            public String replace(Matcher m) {
                                return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" ").append(
                                        NumberNormalizer.this.milafen
                                                .verbalizeWord(m.group(1), MALE)).toString();
                            }
                        });

        // Catches any digits still left, such as digits touching letters. The words get a space on
        // both sides so they do not run into neighbouring letters. These last three patterns are
        // compiled anew on every call rather than kept in fields.
        frame.text = ReplaceUtils
                .replaceMatches(frame.text, Pattern.compile("(\\d+)"),
                        new MatcherReplacer() {
                            @Override
                            public String replace(Matcher m) {
                                return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" ").append(
                                        NumberNormalizer.this.milafen
                                                .verbalizeWord(m.group(1), MALE)).append(" ").toString();
                            }
                        });

        return frame;
    }

    /**
     * The pattern strings embed, as regex, whatever unsupportedOperation, digitSeparatorReg and
     * floatingPointSymbolReg return at the time this runs. A later change to those values takes
     * effect only after another call. The lookbehinds need a preceding character. The lookaheads
     * need a following space, or punctuation followed by a non-digit (for the ordinal pattern, any
     * non-word character). A number at the very start or end of the text is therefore left to the
     * later steps in normalize.
     */
    public void compilePatterns() {
        this.ordinalPattern = Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=\\W)((\\d+)(\\s|-)?(").append(this.milafen
                        .unsupportedOperation()).append("))(?=\\W)").toString());
        this.groupedNumberPattern = Pattern.compile(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(
                "(?<=[^\\.\\,\\:\\;\\d])(-?\\d{1,3}(").append(this.milafen
                .digitSeparatorReg()).append("\\d{3})+)(?=([\\.\\,\\:\\;\\s]\\D|\\s))").toString());
        this.decimalPattern = Pattern.compile(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(
                "(?<=[^\\.\\,\\:\\;\\d])(-?\\d*)").append(this.milafen
                .floatingPointSymbolReg()).append("(\\d+)(?=([\\.\\,\\:\\;\\s]\\D|\\s))").toString());
        this.digitSequencePattern = Pattern
                .compile("(?<=\\D)((\\d+[\\,\\.\\`\\:\\-\\|\\(\\)]{1,2})+\\d+)(?=\\W)");
    }
}
