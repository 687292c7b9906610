package numbers.spanish;

import meta.BaseNumberMeta;

/** A value that can be read out as words, optionally agreeing with the given metadata. */
public interface Verbalizable<T extends BaseNumberMeta> {
    String verbalize();

    String verbalize(T meta);
}
