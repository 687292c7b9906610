/*
 * Rewrites phone-number matches by turning their symbols into words through a SymbolGroupApplier,
 * and leaves plain digit sequences as they are.
 */
package app.rule.replace;

import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import symbol.PhoneSymbolSource;
import text.pattern.PatternApplier;

/**
 * 表示电话号码替换的应用程序。
 */
public class PhoneNumberApplier extends PatternApplier {

    /**
     * 用于规范化符号的符号组应用程序。
     */
    public final SymbolGroupApplier normalizer;

    /**
     * 使用给定的上下文和符号源构造一个 PhoneNumberApplier。
     *
     * @param context       语言规则上下文
     * @param symbolSource  符号源
     */
    public PhoneNumberApplier(LanguageRules context, PhoneSymbolSource symbolSource) {
        super(context);
        this.normalizer = new SymbolGroupApplier(context, symbolSource);
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);

        try {
            String result = matcher.group();
            // Matches shorter than two characters are kept as they are. So are matches made only
            // of an optional "+", digits and optional spaces, parentheses or hyphens, such as "+39
            // (06) 123" or "06-123".
            if (result.isEmpty() || result.length() < 2 || result.matches("\\+?\\d+(\\s?\\(?\\s?-?\\s?\\d+\\s?\\)?)*")) { // single number
                return matcher.group();
            }

            // Symbol words come back with a space on each side, so runs of whitespace are
            // collapsed to one space and the ends are trimmed.
            return normalizer
                    .replaceSymbols(result)
                    .replaceAll("\\s+", " ")
                    .trim();
        } catch (IllegalArgumentException e) {
            return matcher.group();
        }
    }
}
