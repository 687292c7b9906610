/*
 * Supplies the shared pipeline that turns raw text into speakable, lower-cased text and then into
 * symbol ids. verbalize strips control characters, evens out whitespace, applies the lexicon's
 * suffix rewrites and punctuation spacing, and spells out either the first lexicon pattern match
 * or every long number. normalize then lower-cases the text, splitText cuts it into sentence
 * pieces under a length limit, and toIds maps each token to its id through the lexicon's numerals
 * map. Subclasses reuse spellOut.
 */
package text;

import app.regex.FileMapUtils;
import model.config.LanguageConfig;
import text.normalizer.TextNormalizer;
import text.tokenizer.Tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseTextProcessor implements TextProcessor {
    /**
     * Matches five or more digits that come after the start of the text or a space. The digits
     * must end at a space, at the end of the text (with an optional period), or before a period
     * that is not followed by a digit. So 12345 matches but 12345.6 does not.
     */
    public static final Pattern LONG_NUMBER_PATTERN = Pattern.compile("(?<=(\\A| ))\\d{5,}(?: |\\.?\\z|\\.[^\\d])");
    public static final Pattern NON_WORD_PATTERN = Pattern.compile("^\\W*$");
    public final TextNormalizer normalizer;
    public final LanguageConfig lexicon;
    public final Tokenizer tokenizer;

    public BaseTextProcessor(TextNormalizer normalizer, final Tokenizer tokenizer, LanguageConfig lexicon) {
        this.normalizer = normalizer;
        this.lexicon = lexicon;
        this.tokenizer = tokenizer;
    }

    @Override
    public Map<String, Integer> symbolIds() {
        return this.lexicon.getNumerals();
    }

    @Override
    public int[] toIds(String text) {
        // Tokens missing from the numerals map are dropped, and the id for ~ (with 1 passed as the
        // default) is always appended last. So the tokens a and ? with only a known give two ids.
        String[] textTokens = tokenizer.tokenize(text);
        List<Integer> symbolIds = new ArrayList<>();
        int i = 0;
        for (String textToken: textTokens) {
            Integer symbolId = lexicon.getNumerals().get(textToken);
            if (symbolId != null) {
                symbolIds.add(symbolId);
            }
        }
        symbolIds.add(FileMapUtils.getOrDefault(lexicon.getNumerals(), "~", 1));

        int[] ids = new int[symbolIds.size()];
        for (Integer integer : symbolIds) {
            ids[i] = integer;
            i++;
        }
        return ids;
    }

    /**
     * Each non-digit is upper-cased and looked for in the lexicon name: a hit emits its
     * replacement, a miss emits the original character. Either is followed by a space only when
     * separateWordStartFlag is set. Digits always emit the prefix at their numeric value plus a
     * space, so getPrefixes needs at least ten entries. With the flag set, B7 gives the
     * replacement of B, a space, prefix 7 and a space.
     */
    public String spellOut(String input, boolean separateWordStartFlag) {
        boolean flag;
        StringBuilder sb = new StringBuilder();
        String add = separateWordStartFlag ? " " : "";
        for (int i = 0; i < input.length(); i++) {
            if (!Character.isDigit(input.charAt(i))) {
                char c = Character.toUpperCase(input.charAt(i));
                int j = 0;
                while (true) {
                    flag = false;
                    if (j >= this.lexicon.getName().length()) {
                        break;
                    } else if (this.lexicon.getName().charAt(j) == c) {
                        sb.append(this.lexicon.getReplacements().get(String.valueOf(c)));
                        sb.append(add);
                        flag = true;
                        break;
                    } else {
                        j++;
                    }
                }
                if (!flag) {
                    sb.append(input.charAt(i));
                    sb.append(add);
                }
            } else {
                sb.append(this.lexicon.getPrefixes()[Character.getNumericValue(input.charAt(i))]);
                sb.append(" ");
            }

        }
        return sb.toString();
    }

    @Override
    public String normalize(String input) {
        return input.isEmpty() ? input : this.normalizer.normalize(input).toLowerCase(this.lexicon.getLocale());
    }

    @Override
    public String postProcess(String input) {
        return input;
    }

    @Override
    public String verbalize(String input) {
        if (input.isEmpty()) {
            return input;
        }
        String parsed = input
                .replaceAll("[\\p{C}&&[^\\p{Space}]]", "")
                .replaceAll("\\n", "\\. ")
                .replaceAll("\\p{Space}", " ");
        // Each suffix regex is used with the replacement $1$2$3 $4$5, so it must define at least
        // five groups or replaceAll throws IndexOutOfBoundsException.
        for (String s : this.lexicon.getSuffixes()) {
            parsed = parsed.replaceAll(s, "$1$2$3 $4$5");
        }
        // Adds a space after , ! ? or ; when a lexicon letter follows. It also adds one after that
        // punctuation when it sits between a letter and a digit, so a,5 becomes a, 5.
        parsed = parsed
                .replaceAll(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?i)([,!?;])([")
                        .append(this.lexicon.getName())
                        .append("])").toString(), "$1 $2")
                .replaceAll(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?i)([")
                        .append(this.lexicon.getName())
                        .append("])([,!?;])([0-9])").toString(), "$1$2 $3");
        Matcher matcher = this.lexicon.getPattern().matcher(parsed);
        StringBuffer sb = new StringBuffer();
        // Only the first match of the lexicon pattern is spelled out. The method then returns at
        // once, skipping the long-number pass and the whitespace collapse below.
        if (matcher.find()) {
            matcher.appendReplacement(sb, spellOut(parsed.substring(matcher.start(), matcher.end()), false));
            matcher.appendTail(sb);
            return sb.toString();
        }
        Matcher matcher2 = LONG_NUMBER_PATTERN.matcher(parsed);
        StringBuffer sb2 = new StringBuffer();
        while (matcher2.find()) {
            matcher2.appendReplacement(sb2, spellOut(parsed.substring(matcher2.start(), matcher2.end()), true));
        }
        matcher2.appendTail(sb2);
        return sb2.toString().replaceAll("[\\s]+", " ");
    }

    @Override
    public List<String> splitText(String input, int maxCharacters) {
        // The lookbehind keeps each . ? or ! and the whitespace after it at the end of the
        // sentence before it.
        String[] sentences = input.split("(?<=[\\.\\?\\!]\\s)");
        List<String> parts = new ArrayList<>();
        for (String str : sentences) {
            // Empty pieces and pieces made only of non-word characters are dropped.
            if (!str.isEmpty() && !NON_WORD_PATTERN.matcher(str).matches()) {
                String sentence = str;
                // Pieces of maxCharacters or more are cut at the last space at or before that
                // index, and that space starts the next piece. If there is no usable space, the
                // cut falls exactly at maxCharacters. With a limit of 10, aaaa bbbbbb cc gives
                // aaaa, " bbbbbb" and " cc".
                while (sentence.length() >= maxCharacters) {
                    int index = sentence.lastIndexOf(' ', maxCharacters);
                    // An index of 0 would add an empty piece and leave the sentence unchanged, so
                    // it is treated like no space to keep the loop moving.
                    if (index == -1 || index == 0) {
                        index = maxCharacters;
                    }
                    parts.add(sentence.substring(0, index));
                    sentence = sentence.substring(index);
                }
                if (!sentence.trim().isEmpty()) {
                    parts.add(sentence);
                }
            }
        }
        return parts;
    }
}
