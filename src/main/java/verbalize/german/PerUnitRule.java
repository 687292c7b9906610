/*
 * Supplies the German quantity for the inherited unit-fraction parser, which matches a unit over a
 * denominator and then calls createQuantity.
 */
package verbalize.german;

import java.util.Objects;

import grammar.rules.GenderResolver;
import measure.UnitFractionParser;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import quantity.QuantityVerbalizer;
import units.core.RuleOptions;
import units.quantity.QuantityUnit;

public class PerUnitRule extends UnitFractionParser {
    public final GermanMilafen LanguageRules;
    public final GenderResolver genderResolver;
    public final FloatingPointVerbalizer floatingPointMilafen;

    /**
     * requireNonNull makes a null milafen fail at construction instead of during matching. The
     * resolver and decimal milafen are not checked.
     */
    public PerUnitRule(GermanMilafen LanguageRules, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(Objects.requireNonNull(LanguageRules));
        this.LanguageRules = LanguageRules;
        this.genderResolver = genderResolver;
        this.floatingPointMilafen = floatingPointMilafen;

    }

    @Override
    public QuantityVerbalizer createQuantity(String trailingUnit, String denominator, String tens, String sexagesimal) {

        // The first two unit slots are always null. tens and sexagesimal pass through unchanged,
        // and the mode is always PER_DENOMINATORS.
        return new QuantityUnit(LanguageRules, null, null, trailingUnit, denominator, tens, sexagesimal, genderResolver, floatingPointMilafen, RuleOptions.PER_DENOMINATORS);
    }
}
