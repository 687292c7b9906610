/*
 * Matches an operand, an operator and another operand, with an optional second operator and third
 * operand. Operands are digit runs or single lowercase letters. The operator alternation is built
 * from the keys of operatorWords, so those keys are regex fragments, and the same keys are then
 * passed to replaceAll. A caret followed by 2 or 3 is first turned into "al quadrato" or "al
 * cubo".
 */
package app.normalize.italian;

import app.regex.FileMapUtils;
import app.tts.util.StringUtils;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import numbers.spanish.PatternSource;

/**
 * Verbalizes simple arithmetic expressions such as 2 + 3 = 5.
 */
public class MathExpressionRule extends BasePatternRule {

    /**
     * TreeMap keeps keys sorted, so both the alternation order and the replacement order are
     * fixed; escaped keys such as "\\+" are regex source, not literal text.
     */
    public static final Map<String, String> operatorWords = new TreeMap<>();
    public static final Map<String, String> exponentWords = new TreeMap<>();

    static {
        operatorWords.put("\\+", " pi\u00f9 ");
        operatorWords.put("-", " meno ");
        operatorWords.put(" meno ", " meno ");
        operatorWords.put("\\*", " per ");
        operatorWords.put(" per ", " per ");
        operatorWords.put("\u00d7", " per ");
        operatorWords.put("\u0445", " per ");
        operatorWords.put("/", " diviso ");
        operatorWords.put(" diviso ", " diviso ");
        operatorWords.put("\u00f7", " diviso ");
        operatorWords.put(":", " diviso ");
        operatorWords.put("=", " \u00e8 uguale a ");
        operatorWords.put("\u2248", " \u00e8 quasi uguale a ");
        operatorWords.put("\\^", "^");

        // Only exponents 2 and 3 have words; any other exponent gets the empty default, and the
        // text is left as written.
        exponentWords.put("2", " al quadrato ");
        exponentWords.put("3", " al cubo ");
    }

    public MathExpressionRule(PatternSource source) {
        super(source);

        final var operators = StringUtils.join("|", operatorWords.keySet());
        final var operand = "(\\d+|[a-z])";

        setPattern(
                String.format(
                        Locale.ENGLISH,
                        "%s%s\\s?(%s)\\s?%s\\s?(%s)?\\s?%s?%s",
                        source.standardPatternStart(),
                        operand,
                        operators,
                        operand,
                        operators,
                        operand,
                        source.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String sourceSentence) {
        Objects.requireNonNull(matcher);
        String result = matcher.group();
        final var previousOperand = (matcher.group(1) != null) ? matcher.group(1) : "";

        if (previousOperand.isEmpty()) {
            return matcher.group();
        }

        final var operand = (matcher.group(2) != null) ? matcher.group(2) : "";
        final var nextOperand = (matcher.group(3) != null) ? matcher.group(3) : "";

        // Leaves forms such as "c/o" alone, where a letter operand is followed by "/" and "o".
        if (operand.equals("/") && nextOperand.equals("o")) return matcher.group();

        if (operand.equals("^")) {
            final var word = FileMapUtils.getOrDefault(exponentWords, nextOperand, "");

            if (!word.isEmpty()) {
                // start(2) and end(3) are offsets into the full sentence, so they are shifted by
                // start() to index into the match; e.g. "x^2" yields "x al quadrato ".
                result = new StringBuilder(matcher.group())
                        .replace(matcher.start(2) - matcher.start(), matcher.end(3) - matcher.start(), word)
                        .toString();
            }
        }

        for (final var operatorWord : operatorWords.keySet()) {
            final var suffix = FileMapUtils.getOrDefault(operatorWords, operatorWord, "");
            if (java.util.regex.Pattern.compile(operatorWord).matcher(result).find() && !suffix.isEmpty())
                result = result.replaceAll(operatorWord, suffix);
        }
        return result;
    }
}
