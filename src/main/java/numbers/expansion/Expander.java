package numbers.expansion;

import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.list.ListJoiner;
import text.list.item.ListItem;
import text.list.item.Position;
import text.number.ComposedNumber;

/**
 * Reads a French number held as an integer part and an optional decimal part: a leading minus as
 * "moins", the integer part as one number, then the decimal word and the decimal digits. A part
 * written with a leading zero ("007", "05") is read digit by digit through the phrase table, so
 * its zeros are heard; a decimal part of more than three digits too.
 */
public class Expander {
    public final String integerPart;
    public final String decimalPart;
    public final FrenchMilafen milafen;
    public final ListJoiner<ListItem, FormatOptions> phraseTable;

    public Expander(String integerPart, String decimalPart, FrenchMilafen milafen,
                    ListJoiner<ListItem, FormatOptions> phraseTable) {
        this.integerPart = integerPart;
        this.decimalPart = decimalPart;
        this.milafen = milafen;
        this.phraseTable = phraseTable;
    }

    public Expander(ComposedNumber number, FrenchMilafen milafen, ListJoiner<ListItem, FormatOptions> phraseTable) {
        this(number.getIntegerPart(), number.getDecimalPart(), milafen, phraseTable);
    }

    public String expand(FormatOptions options) {
        StringBuilder sb = new StringBuilder();
        String integer = integerPart == null ? "" : integerPart.trim();
        if (integer.startsWith("-")) {
            sb.append("moins");
            integer = integer.substring(1);
        }
        if (!integer.isEmpty()) {
            appendWithSpace(sb, verbalizePart(integer, options, false));
        } else if (decimalPart != null && !decimalPart.isEmpty()) {
            // ",5" is read "zéro virgule cinq".
            appendWithSpace(sb, milafen.numberToWords().verbalize(0, options));
        }
        if (decimalPart != null && !decimalPart.isEmpty()) {
            appendWithSpace(sb, milafen.floatingPointWord());
            appendWithSpace(sb, verbalizePart(decimalPart, options, true));
        }
        return sb.toString();
    }

    private String verbalizePart(String digits, FormatOptions options, boolean decimal) {
        if ((digits.length() > 1 && digits.startsWith("0")) || (decimal && digits.length() > 3)) {
            return phraseTable.verbalize(ListItem.of(digits, 1, Position.BEGINNING), options);
        }
        return milafen.numberToWords().verbalize(Long.parseLong(digits), options);
    }

    private static void appendWithSpace(StringBuilder sb, String text) {
        if (sb.length() > 0) {
            sb.append(" ");
        }
        sb.append(text);
    }
}
