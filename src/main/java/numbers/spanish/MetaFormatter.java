/*
 * Declares a single conversion from number metadata of type TMeta to text.
 */
package numbers.spanish;

import meta.BaseNumberMeta;

public interface MetaFormatter<TMeta extends BaseNumberMeta>{

    String format(TMeta numberMeta);
}
