/*
 * Builds a chain with one step that runs an ItalianMoneyConverter, with the chain's PatternSource
 * as context, on every frame passed to applyAll.
 */
package app.rule.pipeline;

import java.util.ArrayList;
import java.util.List;

import money.ItalianMoneyConverter;
import numbers.spanish.PatternSource;
import text.pattern.Applier;

public class SymbolApplierChain extends AbstractApplierChain<PatternSource> {

    public SymbolApplierChain(PatternSource context) {
        super(context);
    }

    @Override
    public List<Applier> createAppliers() {
        List<Applier> appliers = new ArrayList<>();
        appliers.add(new ItalianMoneyConverter(milafen));
        return appliers;
    }
}
