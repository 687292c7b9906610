/*
 * Builds two-value unit quantities for the inherited range parser, always as UnitQuantity objects
 * tagged with RuleOptions.COMPOSED and carrying the supplied gender detector.
 */
package app.geo;

import java.util.Objects;

import measure.UnitRangeParser;

import numbers.spanish.LanguageRules;

import quantity.QuantityVerbalizer;
import units.core.RuleOptions;
import quantity.MeasureQuantity;

import text.french.gender.GenderDetector;

public class ComposedPositionFactory extends UnitRangeParser {

    /**
     * Required to be non-null at construction and handed to every quantity built here.
     */
    public final GenderDetector composer;

    public ComposedPositionFactory(LanguageRules regexConfig, GenderDetector composer) {
        super(regexConfig);
        this.composer = Objects.requireNonNull(composer);
    }

    @Override
    public QuantityVerbalizer buildQuantity(String number1, String unit1, String srcUnit, String destUnit, String number2, String unit2) {
        // Delegates so both entry points yield the same kind of object, passing all six strings
        // through in unchanged order.
        return createRange(number1, unit1, srcUnit, destUnit, number2, unit2);
    }

    @Override
    public QuantityVerbalizer createRange(String number1, String unit1, String srcUnit, String destUnit, String number2, String unit2) {
        return new MeasureQuantity(
            milafen, number1, unit1, srcUnit, destUnit, number2, unit2, composer, RuleOptions.COMPOSED
        );
    }
}
