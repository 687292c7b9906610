package matching;

/** Builds a date entity from the day, month and year texts of a match (each may be null). */
public interface DateNormalizer<TDateEntity> {
    TDateEntity build(String day, String month, String year);
}
