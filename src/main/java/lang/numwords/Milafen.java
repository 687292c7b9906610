/*
 * Contract for spelling a long as words, guided by per-number grammatical metadata.
 */
package lang.numwords;

import meta.BaseNumberMeta;

public interface Milafen<TNumberMeta extends BaseNumberMeta> {
    String verbalize(long number, TNumberMeta meta);
}
