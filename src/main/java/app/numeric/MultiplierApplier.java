/*
 * Expands thousand abbreviations like 2.5k or 12k into plain digit strings by moving up to three
 * decimal digits into the integer part; the Matcher path and the entity path share that logic
 * through two mutable fields.
 */
package app.numeric;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Matcher;
import matching.MatchResult2;
import numbers.spanish.LanguageRules;

public class MultiplierApplier extends AbstractEntityApplier {

    public static final String multiplierRegex = MatcherUtils.namedGroupPattern("multiplier", "[Kk]");

    /**
     * Scratch state written by each replace call and read by shiftGroupOfThree, so one instance
     * must not handle two matches at once.
     */
    public String integerPart;
    public String decimalPart;


    public MultiplierApplier(final LanguageRules milafen) {
        super(milafen);
        // The lookbehind rejects a preceding dot, comma, colon, semicolon or digit, so part of a
        // longer figure is not expanded; this setPattern call compiles entityPattern.
        this.setPattern("(?<![\\.\\,\\:\\;\\d])(-?\\d+)([" + milafen.floatingPointSymbolReg() + milafen.digitSeparatorReg() + "]\\d+)?" + multiplierRegex);
    }


    // moves three decimal digits into the integer part, padding with zeros
    private void shiftGroupOfThree() {
        // E.g. integerPart 1 with decimalPart 2345 gives 1234 and 5; with decimalPart 5 the else
        // branch pads to 1500, and an empty decimalPart gives 1000.
        if (this.decimalPart.length() > 3) {
            integerPart = StringUtils.concat("", integerPart, this.decimalPart.substring(0, 3));
            this.decimalPart = this.decimalPart.substring(3);
        } else {
            integerPart = StringUtils.concat("", integerPart, this.decimalPart, StringUtils.join("", Collections.nCopies(3 - this.decimalPart.length(), "0")));
            this.decimalPart = "";
        }
    }


    @Override
    public String replaceMatch(final Matcher m, final String context) {
        Objects.requireNonNull(m);
        integerPart = MatcherUtils.groupIndexOrDefault(m, 1, MatcherUtils.IDENTITY, "");
        decimalPart = MatcherUtils.groupIndexOrDefault(m, 2, MatcherUtils.DROP_FIRST, "");
        this.shiftGroupOfThree();

        if (this.decimalPart.isEmpty()) {
            return integerPart;
        }
        // A leftover decimal part, left when there were four or more decimals, is joined to the
        // integer part with floatingPointSymbolReg.
        return StringUtils.concat(this.milafen.floatingPointSymbolReg(), integerPart, this.decimalPart);
    }


    @Override
    public String replaceEntity(final MatchResult2 match, final String context) {
        Objects.requireNonNull(match);
        integerPart = MatcherUtils.groupIndexOrDefaultFrom(match, 1, MatcherUtils.IDENTITY, "");
        decimalPart = MatcherUtils.groupIndexOrDefaultFrom(match, 2, MatcherUtils.DROP_FIRST, "");
        this.shiftGroupOfThree();

        if (this.decimalPart.isEmpty()) {
            return integerPart;
        }
        return StringUtils.concat(this.milafen.floatingPointSymbolReg(), integerPart, this.decimalPart);
    }


}
