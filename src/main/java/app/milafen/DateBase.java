package app.milafen;

/** Reads a date out as words, in the form the date metadata asks for. */
public interface DateBase<TDateEntity, TDateMeta> {
    String verbalize(TDateEntity date, TDateMeta dateMeta);
}
