/*
 * Builds the SpanishMeasure for each parsed unit quantity and moves a bound into its symbol slot
 * when isUnit says the bound is itself a unit. Start and end are checked separately. When the
 * check holds, the symbol becomes StringHelper.concatTwo of the bound and its symbol, and the bound slot is set to
 * null; otherwise both pass through unchanged.
 */
package nlp.spanish;

import app.spanish.SpanishMeasure;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import measure.UnitQuantityParser;
import numbers.spanish.SpanishNumberWords;

import java.util.Objects;

/**
 * Builds Spanish measures for unit quantities.
 */
public class SignedFractionRule extends UnitQuantityParser
{
    /**
     * The milafen configuration and constant number words.
     */
    public final SpanishNumberWords config;


    /**
     * Constructor
     *
     * @param config milafen configuration for signs and exponents and numbers.
     */
    public SignedFractionRule(final SpanishNumberWords config)
    {
        super(config);
        // The null check runs after super(config), so the parent constructor receives config
        // before it is checked.
        this.config = Objects.requireNonNull(config);
    }


    @Override
    public SpanishMeasure buildQuantity(final String start,
                                        final String end,
                                        final String startSymbol,
                                        final String endSymbol,
                                        final String decimal,
                                        final String exponent)
    {
        String s = start;
        String e = end;
        String ss = startSymbol;
        String es = endSymbol;

        if (this.isUnit(start, startSymbol)) {
            ss = StringHelper.concatTwo(start, startSymbol);
            s = null;
        }

        if (this.isUnit(end, endSymbol)) {
            es = StringHelper.concatTwo(end, endSymbol);
            e = null;
        }

        // Decimal and exponent are passed through untouched.
        return new SpanishMeasure(this.config, s, e, ss, es, decimal, exponent);
    }
}
