package matching;

/** Builds the date metadata from a date and the grammar metadata of its context. */
public interface DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> {
    TDateMeta build(TDateEntity date, TGramMeta gramMeta);
}
