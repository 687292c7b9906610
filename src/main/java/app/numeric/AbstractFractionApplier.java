/*
 * Turns numeric fractions like 3/4 into words through a Fraction built by the subclass, and falls
 * back to the raw text with a spoken slash when that fails.
 */
package app.numeric;


import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public abstract class AbstractFractionApplier<TMilafen extends LanguageRules> extends PatternApplier<TMilafen> {

    public AbstractFractionApplier(final TMilafen milafen) {
        // The defaults allow up to two digits on each side, plus an optional minus sign on the
        // numerator.
        this(milafen, 2, 2);
    }


    public AbstractFractionApplier(final TMilafen milafen, final int numeratorLength, final int denominatorLength) {
        super(milafen);
        this.setPattern(String.format(Locale.ENGLISH, "%s(-?\\d{1,%d})(\\/|\\s\\/\\s)(\\d{1,%d})%s", milafen.standardPatternStart(), numeratorLength,
                denominatorLength, milafen.standardPatternEnd()));
    }


    @Override
    public String replaceMatch(final Matcher matcher, final String group) {
        final int numerator = Integer.parseInt(matcher.group(1));
        final int denominator = Integer.parseInt(matcher.group(3));
        try {
            return this.buildFraction(numerator, denominator).verbalize();
        } catch (final IllegalArgumentException exception) {
            // On IllegalArgumentException from buildFraction or verbalize, each slash is replaced
            // by the specialSymbolDict entry for the key \\/ followed by a space, and the digits
            // stay as written.
            return matcher.group().replace("/", "" + this.milafen.context().specialSymbolDict().get("\\/") + " ");
        }
    }


    public abstract Fraction buildFraction(final int numerator, final int denominator);

}
