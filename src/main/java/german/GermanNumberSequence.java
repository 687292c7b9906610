/*
 * Turns a number, held as an integer part and an optional decimal part, into German words for one
 * grammatical token. The number-to-words converter voices the integer part in one piece. The
 * floating-point milafen voices the decimal digits, which follow the comma word. The create
 * factory parses a raw string first, so callers can start from text, from already split parts or
 * from a ComposedNumber.
 */
package german;

import decimal.FloatingPointVerbalizer;
import text.list.item.ListItem;
import text.list.item.Position;
import numbers.spanish.GermanMilafen;
import text.number.ComposedNumber;
import token.features.GrammaticalToken;
import milafen.AbstractMilafen;

import java.util.Objects;

public class GermanNumberSequence extends AbstractMilafen<GrammaticalToken> {

    public final GermanMilafen numberToWords;
    public final FloatingPointVerbalizer sequenceMilafen;

    public GermanNumberSequence(String numberString, GermanMilafen numberToWords,
                                FloatingPointVerbalizer germanNumberSequenceMilafen) {
        super(numberString);

        this.numberToWords = numberToWords;
        this.sequenceMilafen = germanNumberSequenceMilafen;
    }

    /**
     * Parses with the same converter that later voices the integer part, then hands the two parsed
     * parts to the part-based constructor.
     */
    public static GermanNumberSequence create(String numberSequence, GermanMilafen numberToWords,
                                              FloatingPointVerbalizer germanNumberSequenceMilafen) {
        ComposedNumber number = numberToWords.matchNumber(numberSequence);
        return new GermanNumberSequence(number.getIntegerPart(), number.getDecimalPart(), numberToWords,
                germanNumberSequenceMilafen);
    }

    public GermanNumberSequence(String integerPart, String decimalPart, GermanMilafen numberToWords,
                                FloatingPointVerbalizer germanNumberSequenceMilafen) {
        super(integerPart, decimalPart);

        this.numberToWords = numberToWords;
        this.sequenceMilafen = germanNumberSequenceMilafen;
    }

    /**
     * Only this constructor rejects a null sequence milafen, throwing NullPointerException at
     * construction.
     */
    public GermanNumberSequence(ComposedNumber composedNumber, GermanMilafen numberToWords,
                                FloatingPointVerbalizer germanNumberSequenceMilafen) {
        super(composedNumber.getIntegerPart(), composedNumber.getDecimalPart());

        this.numberToWords = numberToWords;
        this.sequenceMilafen = Objects.requireNonNull(germanNumberSequenceMilafen,
                "GermanNumberSequenceMilafen should not be null");
    }

    @Override
    public String verbalize(GrammaticalToken grammaticalToken) {
        StringBuilder sb = new StringBuilder();

        // Integer
        Number integerPart = getIntegerValue();
        // The third flag is true only when there is no decimal part and the incoming token is
        // capitalized.
        GrammaticalToken grammaticalTokenToVerbalize = GrammaticalToken.withFlags(grammaticalToken, true,
                getDecimalPart() == null && grammaticalToken.isCapitalized());
        // longValue drops any fraction the integer part might carry; the decimal digits are voiced
        // separately below.
        sb.append(numberToWords.numberToWords().verbalize(
                integerPart.longValue(), grammaticalTokenToVerbalize));

        String wordForComma = numberToWords.floatingPointWord();

        // Decimal
        if (getDecimalPart() != null) {
            // The decimal digits are grouped from the beginning. They are then voiced with the
            // caller's original token, not the adjusted one built above.
            ListItem interval = ListItem.of(getDecimalPart(), 1, Position.BEGINNING, 1);
            String decimalPart = sequenceMilafen.verbalize(interval, grammaticalToken);
            // If the decimal part voices to an empty string, the comma word is left out too, so
            // the result is the integer words alone.
            if (!"".equals(decimalPart)) {
                sb.append(" ").append(wordForComma).append(" ").append(decimalPart);
            }
        }

        return sb.toString();
    }
}
