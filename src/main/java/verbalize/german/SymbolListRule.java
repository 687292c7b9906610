/*
 * Adapts the inherited symbol-unit parser to German. getSymbols lists the short unit symbols to
 * recognise, and createQuantity wraps each parsed postfix, unit, number and symbol in a
 * QuantityUnit.
 */
package verbalize.german;

import java.util.Arrays;
import java.util.List;

import grammar.rules.GenderResolver;
import measure.SymbolUnitParser;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import units.core.RuleOptions;
import units.quantity.QuantityUnit;

public class SymbolListRule extends SymbolUnitParser {
    public final GermanMilafen LanguageRules;
    public final GenderResolver genderResolver;
    public final FloatingPointVerbalizer floatingPointMilafen;

    public SymbolListRule(GermanMilafen LanguageRules, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(LanguageRules);
        this.LanguageRules = LanguageRules;
        this.genderResolver = genderResolver;
        this.floatingPointMilafen = floatingPointMilafen;

    }

    @Override
    public List<String> getSymbols() {
        // 'S' and 's' are listed as separate entries, and Arrays.asList builds a new fixed-size
        // list on every call.
        return Arrays.asList("Es", "Eis", "Mit", "Et", "TT", "in", "Pa", "A", "B", "C", "F", "Ah", "S", "s");
    }

    /**
     * Unlike the other German rules, the RuleOptions value comes from the calling parser and is
     * not fixed here.
     */
    @Override
    public QuantityUnit createQuantity(String postfix, String unit, String number, String symbol, final RuleOptions options) {
        return new QuantityUnit(LanguageRules, postfix, unit, number, symbol, genderResolver, floatingPointMilafen, options);

    }


}
