/*
 * Builds one string from two formatted parts and two fixed strings, in the order prefix, left
 * part, suffix, right part. Each part comes from its own MetaFormatter, applied to a meta stored
 * at construction, so format and verbalize give the same result whatever argument format receives.
 */
package affix;

import meta.BaseNumberMeta;
import numbers.spanish.MetaFormatter;
import numbers.spanish.Verbalizable;

public class AffixedMilafen<TMeta extends BaseNumberMeta> implements Verbalizable,
    MetaFormatter<TMeta> {

  public String prefix;
  public String suffix;
  public MetaFormatter<TMeta> leftMilafen;
  public MetaFormatter<TMeta> rightMilafen;
  /**
   * These are typed as BaseNumberMeta rather than TMeta, which is why verbalize casts them back.
   * That cast is unchecked, so no type check happens at that point.
   */
  public BaseNumberMeta leftMeta;
  public BaseNumberMeta rightMeta;

  /**
   * Both metas stay null with this constructor, so each formatter is later called with null.
   */
  public AffixedMilafen(final MetaFormatter<TMeta> leftMilafen,
      final MetaFormatter<TMeta> rightMilafen, final String prefix,
      final String suffix) {
    this.leftMilafen = leftMilafen;
    this.rightMilafen = rightMilafen;
    setPrefix(prefix);
    setSuffix(suffix);
    this.leftMeta = null;
    this.rightMeta = null;
  }

  public AffixedMilafen(final MetaFormatter<TMeta> leftMilafen,
      final MetaFormatter<TMeta> rightMilafen, final String prefix,
      final String suffix, final TMeta leftMeta, final TMeta rightMeta) {
    this.leftMilafen = leftMilafen;
    this.rightMilafen = rightMilafen;
    setPrefix(prefix);
    setSuffix(suffix);
    this.leftMeta = leftMeta;
    this.rightMeta = rightMeta;
  }

  private void setPrefix(final String prefix) {
    this.prefix = prefix;
  }

  private void setSuffix(final String suffix) {
    this.suffix = suffix;
  }

  @Override
  public String format(final TMeta meta) {
    return verbalize();
  }

  @Override
  public String verbalize(final BaseNumberMeta meta) {
    return verbalize();
  }

  public String getPrefix() {
    return prefix;
  }

  public String getSuffix() {
    return suffix;
  }

  @Override
  public String verbalize() {
    // The suffix goes between the two parts, not at the end. For example, prefix "de ", left
    // "uno", suffix " a " and right "dos" give "de uno a dos".
    return getPrefix() + this.leftMilafen.format((TMeta) this.leftMeta)
        + getSuffix()
        + this.rightMilafen.format((TMeta) this.rightMeta);
  }
}
