/*
 * Abstract base that binds Milafen to a BaseNumberMeta subtype and adds no members.
 */
package lang.numwords;

import meta.BaseNumberMeta;

public abstract class NumberMilafen<TNumberMeta extends BaseNumberMeta> implements Milafen<TNumberMeta> {

}
