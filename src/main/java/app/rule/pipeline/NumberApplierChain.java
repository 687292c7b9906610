/*
 * Builds a chain with one step that runs a GermanMoneyConverter, sharing the chain's
 * GermanMilafen context, on every frame passed to applyAll.
 */
package app.rule.pipeline;

import java.util.ArrayList;
import java.util.List;

import money.GermanMoneyConverter;
import numbers.spanish.GermanMilafen;
import text.pattern.Applier;

public class NumberApplierChain extends AbstractApplierChain<GermanMilafen> {

    public NumberApplierChain(GermanMilafen context) {
        super(context);
    }

    @Override
    public List<Applier> createAppliers() {
        List<Applier> appliers = new ArrayList<>();
        appliers.add(new GermanMoneyConverter(milafen));
        return appliers;
    }
}
