/*
 * Single unit with optional additive numerator and denominator prefixes. It adds no behaviour
 * beyond what QuantityVerbalizer's four-argument constructor sets up.
 */
package units.compound;

import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;

public class PlainUnit extends QuantityVerbalizer {

    public PlainUnit(LanguageRules languageRules, String additiveNumerator, String additiveDenominator,
                     String unit) {
        super(languageRules, additiveNumerator, additiveDenominator, unit);
    }
}
