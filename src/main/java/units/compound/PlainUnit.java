/*
 * Single unit with optional additive numerator and denominator prefixes. It adds no behaviour
 * beyond what AbstractUnit's four-argument constructor sets up.
 */
package units.compound;

import numbers.spanish.LanguageRules;
import units.core.AbstractUnit;

public class PlainUnit extends AbstractUnit {

    public PlainUnit(LanguageRules languageRules, String additiveNumerator, String additiveDenominator,
                     String unit) {
        super(languageRules, additiveNumerator, additiveDenominator, unit);
    }
}
