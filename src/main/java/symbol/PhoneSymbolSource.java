package symbol;

/**
 * The symbols that stand in phone numbers and signed numbers (+, -, ±, parentheses), and the
 * superscript characters with their plain forms.
 */
public interface PhoneSymbolSource extends SymbolSource {
    /** A character class matching one superscript character, or "" when there is none. */
    String pattern();

    /** The plain character for a superscript one. */
    String translate(String superscript);
}
