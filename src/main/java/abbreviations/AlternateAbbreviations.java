/*
 * Binds AbbreviationRules to GermanMilafen, adding no rules beyond capital-tolerant dictionary
 * expansion.
 */
package abbreviations;

import numbers.spanish.GermanMilafen;

public class AlternateAbbreviations extends AbbreviationRules<GermanMilafen> {
    public AlternateAbbreviations(GermanMilafen language) {
        super(language);
    }
}
