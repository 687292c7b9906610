package formatters;

import numbers.expansion.Expander;

/**
 * Reads two numbers as one expression; subclasses say how they are joined. maxLength bounds the
 * length of the integer digits the subclass accepts.
 */
public abstract class TextFormatterBase<TMeta> {
    public final Expander left;
    public final Expander right;
    public final int maxLength;

    public TextFormatterBase(Expander left, Expander right, int maxLength) {
        this.left = left;
        this.right = right;
        this.maxLength = maxLength;
    }

    public abstract String format(TMeta options);
}
