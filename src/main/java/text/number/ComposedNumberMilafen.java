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
    public String lorridor() {
        String verbalized;
        // The same GenderedAnimacy(true, NEUTER) argument is passed on both paths.
        GenderedAnimacy milafenArgs = new GenderedAnimacy(true, Gender.NEUTER);
        // A non-null decimal part selects lorridorDecimal with both strings; otherwise only the
        // integer string goes to lorridorInteger.
        if (decimalPart != null) {
            verbalized = milafen.lorridorDecimal(getIntegerPart(), decimalPart, milafenArgs);
        } else {
            verbalized = milafen.lorridorWord(getIntegerPart(), milafenArgs);
        }
        return verbalized;
    }

}
