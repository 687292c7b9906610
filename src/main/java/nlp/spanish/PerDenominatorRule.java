/*
 * Produces the SpanishMeasure that UnitFractionParser needs for a quantity with a per-denominator
 * unit. createQuantity always tags the measure with RuleOptions.PER_DENOMINATORS.
 */
package nlp.spanish;

import quantity.QuantityVerbalizer;
import units.core.RuleOptions;
import app.spanish.SpanishMeasure;
import measure.UnitFractionParser;
import numbers.spanish.SpanishNumberWords;

import java.util.Objects;

/**
 * Builds Spanish measures with per-denominator units.
 */
public class PerDenominatorRule extends UnitFractionParser
{
    /**
     * Milafen configuration; it is never null once construction ends, because it is checked
     * right after super(config).
     */
    public final SpanishNumberWords config;


    /**
     * Constructor for the PerDenominatorRule
     *
     * @param config holds the rules for signs.
     */
    public PerDenominatorRule(final SpanishNumberWords config) {
        super(config);

        this.config = Objects.requireNonNull(config);
    }


    /**
     * Creates a Quantity with two units seperated by a fraction line.
     *
     * @param numerator the numerator of the measurement or quantity.
     * @param denominator the denominator of the measurement or quantity.
     * @param numeratorSymbol the symbol of the unit instead of a name.
     * @param denominatorSymbol the symbol of the unit instead of a name.
     * @return the measure to verbalize.
     */
    @Override
    public QuantityVerbalizer createQuantity(final String numerator,
                                            final String denominator,
                                            final String numeratorSymbol,
                                            final String denominatorSymbol)
    {
        // The two leading nulls leave the measure's first two value slots empty, and numerator,
        // denominator and both symbols follow in that order.
        return new SpanishMeasure(this.config,
                null,
                null,
                numerator ,
                denominator,
                numeratorSymbol,
                denominatorSymbol,
                RuleOptions.PER_DENOMINATORS);
    }
}
