/*
 * Read-only access to the first, second and third meta forms of one type.
 */
package text.grammar.meta;

import meta.BaseNumberMeta;

public interface GramMetaForms<TGramMeta extends BaseNumberMeta> {
    TGramMeta getSecond();

    TGramMeta getFirst();

    TGramMeta getThird();
}
