/*
 * Adapts a GramMetaForms to ExtendedGramMetaForms: getFirst, getSecond and getThird forward to the
 * wrapped delegate on every call, while tag and enabled are held here.
 */
package grammar;

import meta.BaseNumberMeta;
import text.grammar.meta.ExtendedGramMetaForms;
import text.grammar.meta.GramMetaForms;

public class GrammarDelegate<TGramMeta extends BaseNumberMeta>
    implements ExtendedGramMetaForms<TGramMeta> {

  public final String tag;
  public boolean enabled;
  /**
   * Public and non-final, so a replaced delegate is used from the next getter call on; a null
   * delegate makes the forwarding getters throw NullPointerException.
   */
  public GramMetaForms<TGramMeta> delegate;

  public GrammarDelegate(GramMetaForms<TGramMeta> delegate, boolean enabled, String tag) {
    this.delegate = delegate;
    this.enabled = enabled;
    this.tag = tag;
  }

  @Override
  public TGramMeta getSecond() {
    return delegate.getSecond();
  }

  @Override
  public TGramMeta getFirst() {
    return delegate.getFirst();
  }

  @Override
  public String getText() {
    return tag;
  }

  @Override
  public TGramMeta getThird() {
    return delegate.getThird();
  }

  @Override
  public boolean isFlag() {
    return enabled;
  }
}
