/*
 * Speaks a number followed by a simple unit abbreviation, taking the abbreviations from the
 * "SIMPLE" entry of the units dictionary. The number may carry thousands groups, a decimal part,
 * or "/" with a denominator. A slash leads to a fraction path that speaks the fraction and then
 * the unit alone. Other numbers go to createMilafen with grammar meta for the match.
 * replaceMatch and replaceMatchResult repeat this logic for the two match types.
 */
package app.numbers.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matching.MatchResult2;
import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import it.units.ItalianUnitMilafen;
import numbers.spanish.PatternSource;

public class SimpleUnitRule extends AbstractMeasureApplier {
    public Map<String, List<String>> unitsMap;

    public SimpleUnitRule(PatternSource context) {
        super(context);

        // Map.get yields null when the dictionary has no "SIMPLE" key, and keySet then throws
        // NullPointerException.
        unitsMap = context.context().unitsDict().get("SIMPLE");
        Set<String> keys = unitsMap.keySet();
        String[] strings = keys.toArray(new String[keys.size()]);
        // Sorting longest first makes the alternation try longer abbreviations before shorter ones
        // that are their own prefixes. Otherwise a one-letter unit could win over a longer unit
        // starting with the same letter.
        Arrays.sort(strings, MatcherUtils.longestFirstComparator());

        List<String> unit_abbreviations = new ArrayList<>();
        for (String abbreviation : strings) {
            // Pattern.quote makes dots and other regex characters in an abbreviation match
            // literally.
            unit_abbreviations.add(Pattern.quote(abbreviation));
        }

        // Group 1 is either one to three digits followed by groups of a space or dot plus three
        // digits, or a plain run of digits. Group 3 is one character from a class built from the
        // decimal symbol, the digit separator and "/", followed by digits. Group 4 is the unit.
        String pattern = "(?<=[^,.’;])(-?\\d{1,3}((?:\\s|\\.)\\d{3})+|-?\\d+)([" + com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(")
                .append(context.floatingPointSymbolReg())
                .append("|")
                .append(context.digitSeparatorReg())
                .append("|")
                .append("/")
                .append(")")
                .toString()
                + "]\\d+)?\\s?(" +
                StringUtils.join("|", unit_abbreviations) +
                ")" + context.standardPatternEnd();
        setPattern(pattern);
    }

    /**
     * A shared compiled pattern, so spaces are stripped without recompiling for each match.
     */
    public final static Pattern SPACE = Pattern.compile(" ");

    @Override
    public String replaceMatch(Matcher m, String text) {
        Objects.requireNonNull(m);
        Objects.requireNonNull(text);

        // Strips whatever digitSeparatorReg matches, then the spaces, so "1 000" becomes "1000".
        String integer = m.group(1).replaceAll(context.digitSeparatorReg(), "");
        integer = SPACE.matcher(integer)
                .replaceAll("");
        String decimals = m.group(3) == null ? "" : m.group(3).substring(1);
        final String quantityWord = m.group(4);
        // For example, "3/4" followed by a unit gives integer "3" and decimals "4". That is spoken
        // as fractionToWords("3", "4"), followed by the unit verbalized on its own with empty
        // number fields.
        if ((m.group(3) == null ? false : m.group(3).startsWith("/"))) {
            String fraction = context.fractionToWords(integer, decimals);
            return StringUtils.concat(" ", fraction, new ItalianUnitMilafen(
                    context, quantityWord, "",
                    "", context.grammarMetaFor(m, text)
            ).verbalize());
        }

        GrammarMeta gender = context.grammarMetaFor(m, text);
        // The percent symbol, compared ignoring case, marks the grammar meta as animate before
        // verbalizing.
        if (quantityWord.equalsIgnoreCase(percentSymbol))
            gender.setAnimate(Boolean.TRUE);
        return createMilafen(context, quantityWord, integer, decimals, gender)
                .verbalize();
    }

    @Override
    public String replaceMeasure(MatchResult2 result, String text) {
        Objects.requireNonNull(result);
        Objects.requireNonNull(text);

        String integer = result.group(1).replaceAll(context.digitSeparatorReg(), "");
        integer = SPACE.matcher(integer)
                .replaceAll("");
        String decimals = result.group(3) == null ? "" : result.group(3).substring(1);
        final String quantityWord = result.group(4);
        if ((result.group(3) == null ? false : result.group(3).startsWith("/"))) {
            String fraction = context.fractionToWords(integer, decimals);
            return StringUtils.concat(" ", fraction, new ItalianUnitMilafen(
                    context, quantityWord, "",
                    "", context.grammarMetaForResult(result, text)
            ).verbalize());
        }

        GrammarMeta gender = context.grammarMetaForResult(result, text);
        if (quantityWord.equalsIgnoreCase(percentSymbol))
            gender.setAnimate(Boolean.TRUE);
        return createMilafen(context, quantityWord, integer, decimals, gender)
                .verbalize();
    }


}
