/*
 * Rewrites runs of superscript characters as the literal text backslash-caret followed by each
 * character's translation from the PatternBuilder. A single ² or ³ is left as it is.
 */
package app.rule.replace;

import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import builder.PatternBuilder;
import text.pattern.PatternApplier;

/**
 * Applier class for handling superscripts.
 */
public class SuperscriptApplier extends PatternApplier {

    /**
     * 表示应用程序使用的上标符号。
     */
    public final PatternBuilder symbols;

    public SuperscriptApplier(LanguageRules context, PatternBuilder symbols) {
        super(context);
        this.symbols = symbols;
        // If the symbol pattern is empty, the regex is empty and matches only empty strings, which
        // replaceMatch returns unchanged.
        setPattern(!symbols.pattern().isEmpty() ? symbols.pattern() + "+" : "");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);

        try {
            String group = matcher.group();
            // "[²³]" matches exactly one character, so a run such as "²³" still goes on to
            // translation.
            if (group.isEmpty() || group.matches("[²³]")) { // empty, or a plain ² / ³
                return matcher.group();
            }

            StringBuilder builder = new StringBuilder();
            builder.append("\\^");
            for (int i = 0; i < group.length(); i++) {
                String character = Character.toString(group.charAt(i));
                builder.append(symbols.translate(character));
            }

            return builder.toString();
        } catch (IllegalArgumentException e) {
            return matcher.group();
        }
    }
}
