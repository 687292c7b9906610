/*
 * Turns each parsed number, unit pair and denominator into a UnitQuantity tagged with
 * RuleOptions.PER_DENOMINATORS, using the milafen and gender detector given at construction.
 */
package app.geo;

import java.util.Objects;

import measure.UnitFractionParser;

import numbers.spanish.FrenchMilafen;

import quantity.QuantityVerbalizer;
import units.core.RuleOptions;
import quantity.MeasureQuantity;

import text.french.gender.GenderDetector;

public class PerDenominatorsFactory extends UnitFractionParser {
    public final FrenchMilafen config;
    public GenderDetector denominators;

    public PerDenominatorsFactory(FrenchMilafen config, GenderDetector denominators) {
        super(config);
        this.config = Objects.requireNonNull(config);
        this.denominators = denominators;
    }

    @Override
    public QuantityVerbalizer createQuantity(String number, String srcUnit, String destUnit, String denominator) {
        // The two leading value slots are null and the four parsed strings follow in the order
        // received; denominators is not null-checked.
        return new MeasureQuantity(config, null, null, number, srcUnit, destUnit, denominator, denominators, RuleOptions.PER_DENOMINATORS);
    }
}
