/*
 * Finds runs of two or more uppercase letters between the milafen's standard start and end
 * patterns, capturing the run as group 1 for the inherited acronym handling.
 */
package german.pattern;

import java.util.Locale;

import text.acronym.AcronymMilafen;
import numbers.spanish.GermanMilafen;

public class UpperCaseWordPattern extends AcronymMilafen {


    public UpperCaseWordPattern(GermanMilafen milafen) {
        super(milafen);
        setPattern(String.format(Locale.ENGLISH,
                "%s([%s]{2,})%s",
                milafen.standardPatternStart(),
                milafen.allUpperCaseCharactersReg(),
                milafen.standardPatternEnd()));
    }
}
