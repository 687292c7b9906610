/*
 * Finds a number followed by a unit, an optional power and an optional denominator, and replaces
 * the match with Italian words from ItalianUnitMilafen. replaceMatch first returns the match
 * unchanged if it contains an exception word. It then normalises the integer part, decides whether
 * a three-digit "decimal" is really a thousands group, reads the unit parts by fixed group number
 * and hands everything, with the unit's grammar meta, to the milafen. The lookbehind and the
 * lookahead also allow a number at the very start or end of the text to be matched.
 */
package app.numbers.rules;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import it.units.ItalianUnitMilafen;
import measure.UnitQuantityParser;
import numbers.spanish.PatternSource;

/**
 * 表示数字单位的转换器。
 */
public class NumberUnitRule extends UnitQuantityParser {
    public final PatternSource language;
    public final List<String> exceptionWords;
    public List<String> exceptions = Arrays.asList(
            "TT", "al", "ha", "mi", "ab", "PC", "usa", "alt", "[Mm]ica", "ch",
            "al\\s", "per\\s", "[Ii]l\\s", "[Uu]n\\s", "[Đđ]ồ");
    public Pattern exceptionPattern;

    /**
     * 构建 NumberUnitRule 实例。
     *
     * @param language 语言信息对象
     */
    public NumberUnitRule(PatternSource language) {
        super(language);
        this.language = language;
        // exceptionWords refers to the same list as exceptions and is read only here, so changing
        // exceptions later does not change exceptionPattern.
        this.exceptionWords = exceptions;

        String exceptionGroup = StringUtils.concat("",
                "\\b(",
                StringUtils.join("|", exceptionWords),
                ")\\b");
        // Matches one exception word, or two joined by "/", as whole words, for example "al" or
        // "TT/ab".
        exceptionPattern = Pattern.compile(
                String.format(Locale.ENGLISH, "(%s(\\/%s)?)", exceptionGroup, exceptionGroup));

        // pattern to detect regular numbers and their metric suffixes
        setPattern("(?<![.';])(?<=\\b)(?<!\\^[−\\-]|\\^)"                    // Lookbehinds: the number is not preceded by '.', ''' or ';', starts at a word boundary and is not preceded by "^-", "^−" or "^".// 数字前不能是“.”、“'”或“;”，位于单词边界，且不能紧跟在“^-”、“^−”或“^”之后
                + "(\\d{1,3}(?:\\s?\\d{0,3})+)" // Number (Group 1): captures the main numeric part, allowing spaces as digit separators (e.g., 1 000).// 这部分捕获数字，允许使用空格作为数字分隔符，例如 1 000
                + "(?:"
                + "(?:\\.|\\,)(\\d+)"         // Decimal Point (Group 2): matches an optional decimal part, allowing for both '.' and ',' as decimal separators.// 这部分捕获小数部分，允许使用“.”或“,”作为小数分隔符
                + ")?"                                  // End of optional decimal group.// 小数部分是可选的
                + "\\s"                                 // Space: ensures there is a space between the number and the unit.// 这确保数字和单位之间有一个空格
                + "(" + StringUtils.join("|", additiveUnits) + ")?"
                + "(" + StringUtils.join("|", composedUnits) + ")" // Unit (Group 4): captures the unit of measurement, which can be from a list of predefined units.// 这部分捕获测量单位，可以是预定义单位列表中的一个
                + "\\^?(\\d|²|³)?"                     // Optional Power (Group 5): matches optional powers (e.g., ^2, ^3, ², or ³).// 这部分捕获可选的幂（例如，^2、^3、² 或 ³）
                + "(\\s?(\\/|p)\\s?(" + StringUtils.join("|", additiveUnits) + ")?"
                + "(" + StringUtils.join("|", composedUnits) + "))?"   // Denominator (Group 6, unit in Group 9): optionally captures a denominator unit preceded by a slash or 'p'.// 这部分可选地捕获以斜杠或“p”为前缀的分母单位
                + "\\^?(\\d|²|³)?"                     // Optional Denominator Power (Group 10): optionally matches powers for the denominator unit.// 这部分可选地捕获分母单位的幂
                + "(?![\\w'])"                          // Lookahead: the pattern must not be followed by a word character or an apostrophe.// 这确保模式后面不是单词字符或撇号
        );
    }

    /**
     * 替换文本中的数字单位。
     *
     * @param match       匹配的数字单位组
     * @param originalText 原始文本
     * @return 替换后的文本
     */
    @Override
    public String replaceMatch(Matcher match, String originalText) {
        Objects.requireNonNull(match);
        Objects.requireNonNull(originalText);

        // If a match contains a listed word, such as "mi" in "3 mi", it is returned untouched.
        if (exceptionPattern.matcher(match.group()).find()) {
            return match.group();
        }

        // Removes the language's digit-separator regex, its decimal-symbol regex and spaces, so "1
        // 000" becomes "1000".
        String number = match.group(1).replaceAll(StringUtils.concat("|",
                language.digitSeparatorReg(),
                language.floatingPointSymbolReg(),
                " "
        ), "");

        // Falls back to "0" if the stripping leaves nothing.
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }

        String numbersComma = MatcherUtils.groupIndexOrDefault(match, 2, MatcherUtils.IDENTITY, "");
        // A decimal part whose length is a multiple of 3 and that ends in 0 is read as thousands.
        // So "1,000" gives 1000 and "2,500" gives 2500 with no decimal, while "2,125" and "1,25"
        // stay decimals.
        if (!numbersComma.isEmpty()) {
            // in case of 1,000 or similar we need to adjust the number
            if (numbersComma.length() % 3 == 0
                    && numbersComma.charAt(numbersComma.length() - 1) == '0') {
                number = StringUtils.concat("", number, numbersComma);
                numbersComma = "";
            }
        }

        // unit prefix
        String additiveUnit = MatcherUtils.groupIndexOrDefault(match, 3, MatcherUtils.IDENTITY, "");
        // unit
        String measurementUnit = MatcherUtils.groupIndexOrDefault(match, 4, MatcherUtils.IDENTITY, "");
        // unit power
        String unitPower = MatcherUtils.groupIndexOrDefault(match, 5, new StringConverter<String>() {
            // NFKD maps "²" and "³" to "2" and "3", so superscript powers and caret powers reach
            // the milafen in the same form.
            @Override
            public String convert(String object) {
                return Normalizer.normalize(object, Normalizer.Form.NFKD);
            }
        }, "");

        // denominators
        String denominatorAdditiveUnit = MatcherUtils.groupIndexOrDefault(match, 8, MatcherUtils.IDENTITY, "");
        // Group 6 wraps the whole denominator and group 7 is its "/" or "p", so the denominator's
        // prefix, unit and power are groups 8, 9 and 10. This numbering holds only while
        // additiveUnits and composedUnits contain no capturing groups.
        String denominatorUnit = MatcherUtils.groupIndexOrDefault(match, 9, MatcherUtils.IDENTITY, "");
        String denominatorPower = MatcherUtils.groupIndexOrDefault(match, 10, new StringConverter<String>() {
            @Override
            public String convert(String object) {
                return Normalizer.normalize(object, Normalizer.Form.NFKD);
            }
        }, "");

        // The grammar meta comes from the unit alone, not from the number.
        GrammarMeta meta = language.numberMetaOf(measurementUnit);
        // Number and decimal are passed separately, so after the thousands adjustment "1,000 kg"
        // reaches the milafen as number "1000" and decimal "".
        ItalianUnitMilafen convert = new ItalianUnitMilafen(language,
                additiveUnit,
                measurementUnit,
                unitPower,
                denominatorAdditiveUnit,
                denominatorUnit,
                denominatorPower,
                number,
                numbersComma,
                meta);

        // The verbalized phrase replaces the whole match, including any denominator.
        return convert.verbalize();
    }
}
