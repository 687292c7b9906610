/*
 * Builds a chain with one step, an EnglishMoneyConverter that uses the chain's
 * EnglishNumberMilafen as its context.
 */
package app.rule.pipeline;

import java.util.ArrayList;
import java.util.List;

import money.EnglishMoneyConverter;
import numbers.spanish.EnglishNumberMilafen;
import text.pattern.Applier;

public class UnitApplierChain extends AbstractApplierChain<EnglishNumberMilafen> {

    /**
     * 构建 UnitApplierChain 实例。
     *
     * @param context 上下文对象
     */
    public UnitApplierChain(EnglishNumberMilafen context) {
        super(context);
    }

    /**
     * 创建并返回应用器列表。
     *
     * @return 应用器列表
     */
    @Override
    public List<Applier> createAppliers() {
        // Each chain gets a new list, so every instance owns its appliers, and list order is the
        // order in which they run.
        List<Applier> appliers = new ArrayList<>();
        appliers.add(new EnglishMoneyConverter(milafen));
        return appliers;
    }
}
