/*
 * Supplies the German quantity for the inherited per-unit parser. The parser finds the match and
 * calls createUnit with the unit text, and this rule wraps that text with the shared gender
 * resolver and decimal milafen in PER_DENOMINATORS mode.
 */
package verbalize.german;

import grammar.rules.GenderResolver;
import measure.PerUnitParser;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import units.core.RuleOptions;
import units.quantity.QuantityUnit;

public class PerDenominatorRule extends PerUnitParser {
    public final GermanMilafen milafen;
    public final GenderResolver genderResolver;
    public final FloatingPointVerbalizer floatingPointMilafen;


    public PerDenominatorRule(GermanMilafen milafen, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(milafen);
        this.milafen = milafen;
        this.genderResolver = genderResolver;
        this.floatingPointMilafen = floatingPointMilafen;
    }

    /**
     * Only the fourth unit slot is filled. milafen is this class's field, the same object as the
     * parser superclass field.
     */
    @Override
    public QuantityUnit createUnit(String trailingUnit) {
        return new QuantityUnit(milafen, null, null, null, trailingUnit,
                genderResolver, floatingPointMilafen,RuleOptions.PER_DENOMINATORS);
    }
}
