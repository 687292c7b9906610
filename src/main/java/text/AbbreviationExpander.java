/*
 * Adds abbreviation and lone-letter spelling to the base pipeline. verbalize first runs the
 * numeric range, dimension and thousands rules. It then checks each run of two or more lexicon
 * letters: Roman numerals are kept, and the rest is tested against a hash of its lower-case form
 * and against the alias map to decide whether to spell it out. postProcess runs on already
 * lower-cased text and spells out single lexicon letters that stand alone between spaces.
 */
package text;

import app.tts.util.ByteHasher;
import model.config.AliasedLanguageConfig;
import numerals.DimensionsRule;
import numerals.ForRangeRule;
import numerals.FromToRangeRule;
import numerals.ThousandsRule;
import patterns.PatternRule;
import text.normalizer.TextNormalizer;
import text.tokenizer.Tokenizer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AbbreviationExpander extends BaseTextProcessor {
    /**
     * Two-letter runs of M, G or T followed by one of the listed capitals. Of these, only runs
     * found in the hashed set are spelled out, and only when no digit comes before them.
     */
    public static final Pattern UNIT_PATTERN = Pattern.compile("[MGT][ABFHJKLNTVW]");
    public static final Pattern DIGIT_PATTERN = Pattern.compile("\\d");
    public static final Pattern ROMAN_PATTERN = Pattern.compile(
            "^(?=[MDCLXVI])M*(C[MD]|D?C{0,3})(X[CL]|L?X{0,3})"
                    + "(I[XV]|V?I{0,3})$");
    public ByteHasher hasher;
    /**
     * Must be sorted ascending, because membership is tested with Arrays.binarySearch.
     */
    public final int[] abbreviationIds;
    public final Map<String, List<String>> expansions;
    public final Pattern letterPattern;
    public final Pattern abbreviationPattern;

    public AbbreviationExpander(TextNormalizer normalizer, Tokenizer tokenizer, AliasedLanguageConfig lexicon,
                                ByteHasher hasher) {
        super(normalizer, tokenizer, lexicon);
        this.hasher = hasher;

        abbreviationIds = lexicon.getOffsets();
        expansions = lexicon.getAliases();
        String name = this.lexicon.getName().toLowerCase(this.lexicon.getLocale());
        // The letters a and i are removed from the class, so a lone a or i is never spelled out.
        // The match also takes in the following space, if there is one.
        letterPattern = Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=(\\A| ))[")
                        .append(name.replaceAll("[ai]", ""))
                        .append("]")
                        .append("( |\\z)")
                        .toString());
        abbreviationPattern = Pattern.compile(
                com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("\\b[")
                        .append(this.lexicon.getName())
                        .append("]{2,}\\b")
                        .toString());
    }

    @Override
    public String postProcess(String input) {
        String normalized = super.postProcess(input);
        Matcher matcher = letterPattern.matcher(normalized);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String capital = normalized.substring(matcher.start(), matcher.end());
            matcher.appendReplacement(result, spellOut(capital, false));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    @Override
    public String verbalize(String input) {
        String normalized = super.verbalize(input);
        StringBuffer result = new StringBuffer();

        List<PatternRule> list = Arrays.asList(
                new FromToRangeRule(),
                new ForRangeRule(),
                new DimensionsRule(),
                new ThousandsRule()
        );
        for (PatternRule patternRule : list) {
            normalized = patternRule.apply(normalized);
        }
        Matcher matcher = abbreviationPattern.matcher(normalized);
        while (matcher.find()) {
            String abbreviation = normalized.substring(matcher.start(), matcher.end());
            if (ROMAN_PATTERN.matcher(abbreviation).matches()) {
                continue;
            }
            // The hash is taken over the UTF-8 bytes of the lower-case form, while the alias map
            // below is checked with the original casing.
            String lookup = abbreviation.toLowerCase(lexicon.getLocale());
            byte[] bytes = lookup.getBytes(StandardCharsets.UTF_8);
            int hash = hasher.hash(bytes, 0, bytes.length);

            boolean hasExceptions = Arrays.binarySearch(abbreviationIds, hash) >= 0;
            if (hasExceptions) {
                if (UNIT_PATTERN.matcher(abbreviation).matches()) {
                    // Looks two characters back, past the expected space: in 5 GB the character at
                    // start minus 2 is 5, a digit, so GB stays as written. At the very start of
                    // the text the check is skipped and the unit is spelled out.
                    if (matcher.start() - 2 >= 0) {
                        if (!DIGIT_PATTERN.matcher(normalized.substring(matcher.start() - 2, matcher.start() - 1)).matches()) {
                            matcher.appendReplacement(result, spellOut(lookup, true));
                        }
                    } else {
                        matcher.appendReplacement(result, spellOut(lookup, true));
                    }
                }
            } else {
                // Runs that have an entry in the alias map are left as they are. Unmatched text
                // between replacements is still copied by the next appendReplacement or
                // appendTail.
                if (!expansions.containsKey(abbreviation)) {
                    matcher.appendReplacement(result, spellOut(lookup, true));
                }
            }
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
