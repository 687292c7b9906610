package text.regex;

import java.util.regex.Pattern;

/** Escapes a literal text for use inside a regular expression, adding no groups. */
public class RegexEscaper {
    public static String escape(String text) {
        return Pattern.quote(text);
    }
}
