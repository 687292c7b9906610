/*
 * Binds AbbreviationRules to FrenchMilafen, adding no rules beyond capital-tolerant dictionary
 * expansion.
 */
package abbreviations;

import numbers.spanish.FrenchMilafen;

public class DefaultAbbreviations extends AbbreviationRules<FrenchMilafen> {

    public DefaultAbbreviations(FrenchMilafen language) {
        super(language);
    }
}
