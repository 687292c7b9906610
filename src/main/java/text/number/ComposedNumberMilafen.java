/*
 * Spoken form of a composed number, choosing decimal or integer wording from SpanishNumberWords.
 */
package text.number;

import grammar.gender.GenderedAnimacy;
import grammar.gender.Gender;
import numbers.spanish.SpanishNumberWords;

public class ComposedNumberMilafen extends AbstractComposedNumber {
    public final SpanishNumberWords milafen;

    public ComposedNumberMilafen(String integerPart, String decimalPart, SpanishNumberWords milafen) {
        super(integerPart, decimalPart);
        this.milafen = milafen;
    }

    @Override
    public String verbalize() {
        String verbalized;
        // The same GenderedAnimacy(true, NEUTER) argument is passed on both paths.
        GenderedAnimacy milafenArgs = new GenderedAnimacy(true, Gender.NEUTER);
        // A non-null decimal part selects verbalizeDecimal with both strings; otherwise only the
        // integer string goes to verbalizeInteger.
        if (decimalPart != null) {
            verbalized = milafen.verbalizeDecimal(getIntegerPart(), decimalPart, milafenArgs);
        } else {
            verbalized = milafen.verbalizeWord(getIntegerPart(), milafenArgs);
        }
        return verbalized;
    }

}
