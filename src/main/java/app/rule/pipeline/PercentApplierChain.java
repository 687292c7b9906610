/*
 * Builds a chain with one step that runs a SpanishMoneyConverter, with the chain's
 * SpanishNumberWords as context, on every frame passed to applyAll.
 */
package app.rule.pipeline;

import java.util.ArrayList;
import java.util.List;

import money.SpanishMoneyConverter;
import numbers.spanish.SpanishNumberWords;
import text.pattern.Applier;

public class PercentApplierChain extends AbstractApplierChain<SpanishNumberWords> {

    /**
     * 构建 PercentApplierChain 实例。
     *
     * @param context 上下文对象
     */
    public PercentApplierChain(SpanishNumberWords context) {
        super(context);
    }

    /**
     * 创建并返回应用器列表。
     *
     * @return 应用器列表
     */
    @Override
    public List<Applier> createAppliers() {
        List<Applier> appliers = new ArrayList<>();
        // Adding more appliers here makes the chain longer, and they run in the order they are
        // added.
        appliers.add(new SpanishMoneyConverter(milafen));
        return appliers;
    }
}
