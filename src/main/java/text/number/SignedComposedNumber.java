/*
 * Adds a sign to the composed-number milafen and marks negative values with a spoken suffix.
 */
package text.number;

import com.huawei.hms.mlkit.tts.synthesis.Sign;
import numbers.spanish.SpanishNumberWords;

public class SignedComposedNumber extends ComposedNumberMilafen {
    public Sign sign;
    public SignedComposedNumber(String integerPart, String decimalPart, Sign sign, SpanishNumberWords milafen) {
        super(integerPart, decimalPart, milafen);

        this.sign = sign;
    }

    @Override
    public String verbalize() {

        // equals is called on sign, so sign must not be null. For a negative 5 the result is the
        // words for 5 followed by " bajo cero"; other signs give the plain words.
        if (sign.equals(Sign.NEGATIVE)) {
            return new StringBuilder(super.verbalize()).append(" ").append("bajo cero").toString();
        } else {
            return super.verbalize();
        }
    }
}
