/*
 * Joins character sequences with a delimiter between them and an optional prefix and suffix, in
 * the way java.util.StringJoiner does. The buffer stays null until the first add. That lets
 * toString tell an empty joiner apart and return emptyValue, which is prefix plus suffix.
 */
package app.tts.util;

import java.util.Objects;

public final class DelimitedJoiner {
    public StringBuilder buffer;
    public String emptyValue;

    public final String prefix;
    public final String delimiter;
    public final String suffix;

    public DelimitedJoiner(CharSequence delimiter) {
        this(delimiter, "", "");
    }

    /**
     * The first call starts the buffer with the prefix; every later call writes the delimiter
     * first, so delimiters fall only between elements.
     */
    private StringBuilder ensureBuffer() {
        if (this.buffer != null) {
            this.buffer.append(this.delimiter);
        } else {
            this.buffer = (new StringBuilder()).append(this.prefix);
        }

        return this.buffer;
    }

    public DelimitedJoiner add(CharSequence element) {
        // A null element is appended by StringBuilder as the text "null".
        this.ensureBuffer().append(element);
        return this;
    }

    @Override
    public String toString() {
        if (this.buffer == null) {
            return this.emptyValue;
        } else if (this.suffix.equals("")) {
            return this.buffer.toString();
        } else {
            // The suffix is appended only for this result and then cut off again, so later add
            // calls continue after the last element. With delimiter ",", prefix "[" and suffix
            // "]", adding a and b yields "[a,b]".
            int length = this.buffer.length();
            String result = this.buffer.append(this.suffix).toString();
            this.buffer.setLength(length);
            return result;
        }
    }

    public DelimitedJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        Objects.requireNonNull(prefix, "The prefix must not be null");
        Objects.requireNonNull(delimiter, "The delimiter must not be null");
        Objects.requireNonNull(suffix, "The suffix must not be null");
        this.prefix = prefix.toString();
        this.delimiter = delimiter.toString();
        this.suffix = suffix.toString();
        this.emptyValue = this.prefix + this.suffix;
    }
}
