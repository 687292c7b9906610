/*
 * Immutable holder of three grammatical meta forms of one type, exposing them through the
 * GramMetaForms accessors.
 */
package text.grammar.meta;

import meta.BaseNumberMeta;

public class GramMetaTriple<TGramMeta extends BaseNumberMeta> implements GramMetaForms<TGramMeta> {
    /**
     * Final fields set only by the constructor; null is not rejected.
     */
    public final TGramMeta first;
    public final TGramMeta second;
    public final TGramMeta third;

    public GramMetaTriple(TGramMeta first, TGramMeta second, TGramMeta third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public TGramMeta getSecond() {
        return second;
    }

    @Override
    public TGramMeta getFirst() {
        return first;
    }

    @Override
    public TGramMeta getThird() {
        return third;
    }
}
