/*
 * Sets a composed-unit rule to a stricter pattern: a number, a hyphen, a unit with an optional
 * additive prefix, and optionally a slash or 'p' with a second unit. The match must be followed by
 * a hyphen and uppercase letters. Replacement is inherited from ComposedUnitRule, which returns a
 * match with a one-character unit and no prefix or denominator unchanged, because the lookahead
 * here always puts a hyphen right after the match.
 */
package verbalize.german;

import java.util.Locale;

import app.tts.util.StringUtils;
import grammar.rules.GenderResolver;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;

public class GermanSlashRule extends ComposedUnitRule {


    public GermanSlashRule(GermanMilafen milafen, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(milafen, genderResolver, floatingPointMilafen);
        final StringBuilder builder = new StringBuilder();
        // The lookbehind rejects a preceding comma, dot, apostrophe, semicolon, colon, digit,
        // hyphen, en dash or any of the milafen's characters, so a number inside a longer token
        // is not cut out.
        builder.append("(?<=[^\\,\\.';:%s\\d-\u2013])")
                .append("([-\u2212]\\s?)?(\\d+((\\.\\d{3})+)?)((\\,\\d*)|(\\.\\d{1,2}))?")
                .append("-")
                .append("(%s)?(%s)\\.?")
                .append("((\\s?[/p]\\s?)(%s)?(%s))?")
                .append("(?=-[%s]+)");
        final String pattern = builder.toString();
        // The six %s slots are filled in order: the milafen's character class, additive and
        // composed units for the first unit, the same two for the unit after the slash, then the
        // uppercase class for the lookahead.
        setPattern(String.format(Locale.ROOT, pattern, milafen.allCharactersReg(),
                StringUtils.join("|", additiveUnits), StringUtils.join("|", composedUnits)
                , StringUtils.join("|", additiveUnits), StringUtils.join("|", composedUnits), milafen.getUpperCaseRegex()));

    }
}
