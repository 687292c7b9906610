/*
 * Gives SymbolUnitParser its list of Spanish unit symbols. createQuantity passes numerator,
 * denominator, their symbols and the options straight to a SpanishMeasure.
 */
package nlp.spanish;

import units.core.RuleOptions;
import app.spanish.SpanishMeasure;
import measure.SymbolUnitParser;
import numbers.spanish.SpanishNumberWords;

import java.util.Arrays;
import java.util.List;

/**
 * Supplies the Spanish unit symbols and measures for the symbol unit parser.
 */
public class UnitAbbreviationRule extends SymbolUnitParser
{
    /**
     * Contains the rules and words.
     */
    public final SpanishNumberWords config;


    /**
     * Constructor.
     *
     * @param config the rules and words.
     */
    public UnitAbbreviationRule(final SpanishNumberWords config)
    {
        super(config);
        this.config = config;
    }


    @Override
    public List<String> getSymbols() {
        // A new fixed-size list is returned on each call. Entries are case-sensitive, so B and b
        // are separate symbols, and single letters such as A or s sit beside whole words such as
        // semana.
        return Arrays.asList("mol", "litro", "hora", "mi", "año", "ha", "día", "semana", "mes", "TT", "in",
                "Pa", "A", "B", "b", "s", "C", "F", "am", "pm", "PP", "PV");
    }


    @Override
    public SpanishMeasure createQuantity(final String numerator,
                                         final String denominator,
                                         final String numeratorSymbol,
                                         final String denominatorSymbol,
                                         final RuleOptions options) {
        return new SpanishMeasure(this.config, numerator, denominator, numeratorSymbol, denominatorSymbol, options);
    }
}
