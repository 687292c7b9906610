/*
 * A Spanish fraction: the numerator as a masculine cardinal, then the denominator as its fraction
 * noun ("medio", "tercio", then the ordinals "cuarto" to "décimo"), plural unless the numerator is
 * one or minus one: 1/2 "un medio", 3/4 "tres cuartos". Other denominators have no such noun here.
 */
package app.numeric;

import java.util.Locale;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import lang.numwords.SpanishMilafen;

public class NumberFraction extends Fraction {
    public final SpanishMilafen milafen;

    public NumberFraction(SpanishMilafen milafen, int numerator, int denominator) {
        super(numerator, denominator);
        this.milafen = milafen;
    }

    @Override
    public String verbalize() {
        String noun;
        if (denominator == 2) {
            noun = "medio";
        } else if (denominator == 3) {
            noun = "tercio";
        } else if (denominator > 3 && denominator <= 10) {
            noun = milafen.verbalize(denominator, new GenderedAnimacy(false, Gender.NEUTER));
        } else {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "No fraction noun for %d.", denominator));
        }
        String count = milafen.verbalize(numerator, new GenderedAnimacy(true, Gender.MASCULINE));
        return Math.abs(numerator) == 1 ? count + " " + noun : count + " " + noun + "s";
    }
}
