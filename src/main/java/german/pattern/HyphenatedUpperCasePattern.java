/*
 * Matches one uppercase letter that follows a character outside allCharactersReg and precedes a
 * hyphen, consuming only the letter; in " E-Mail" just "E" matches.
 */
package german.pattern;

import java.util.Locale;

import text.acronym.AcronymMilafen;
import numbers.spanish.GermanMilafen;

public class HyphenatedUpperCasePattern extends AcronymMilafen {


    public HyphenatedUpperCasePattern(GermanMilafen milafen) {
        super(milafen);
        setPattern(String.format(Locale.ENGLISH,
                "(?<=[^%s])([%s])%s",
                milafen.allCharactersReg(),
                milafen.allUpperCaseCharactersReg(),
                "(?=-)"));
    }

}
