package app.date;

/** A value object holding a value of type T. */
public interface Holder<T> {
}
