/*
 * Adds a sign to the composed-number milafen and marks negative values with a spoken suffix.
 */
package text.number;

import com.huawei.hms.mlkit.tts.synthesis.g_2;
import numbers.spanish.SpanishNumberWords;

public class SignedComposedNumber extends ComposedNumberMilafen {
    public g_2 sign;
    public SignedComposedNumber(String integerPart, String decimalPart, g_2 sign, SpanishNumberWords milafen) {
        super(integerPart, decimalPart, milafen);

        this.sign = sign;
    }

    @Override
    public String verbalize() {

        // equals is called on sign, so sign must not be null. For a negative 5 the result is the
        // words for 5 followed by " bajo cero"; other signs give the plain words.
        if (sign.equals(g_2.NEGATIVE)) {
            return new StringBuilder(super.verbalize()).append(" ").append("bajo cero").toString();
        } else {
            return super.verbalize();
        }
    }
}
