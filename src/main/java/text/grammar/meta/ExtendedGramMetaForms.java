/*
 * Combines the three meta-form accessors with FlaggedText and adds no members of its own.
 */
package text.grammar.meta;

import flagged.FlaggedText;
import meta.BaseNumberMeta;

public interface ExtendedGramMetaForms<TGramMeta extends BaseNumberMeta> extends GramMetaForms<TGramMeta>, FlaggedText {
}
