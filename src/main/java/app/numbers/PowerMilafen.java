/*
 * Produces spoken text for an exponent by joining the literal " puissance " with the exponent
 * written as words by the wrapped FrenchMilafen's number formatter.
 */
package app.numbers;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import java.util.Objects;
import formatting.FormatOptions;
import meta.BaseNumberMeta;
import numbers.spanish.FrenchMilafen;
import numbers.spanish.Verbalizable;

public class PowerMilafen implements Verbalizable {
    /**
     * One FormatOptions instance is shared by every PowerMilafen and passed to each format
     * call.
     */
    public static final FormatOptions numberFormat = new FormatOptions();
    public final int exponent;
    public final FrenchMilafen milafen;

    public PowerMilafen(FrenchMilafen milafen, int exponent) {
        // A null milafen fails here with a NullPointerException; the exponent is taken as is,
        // with no range check.
        this.milafen = Objects.requireNonNull(milafen, "milafen should not be null");
        this.exponent = exponent;
    }

    @Override
    public String verbalize(BaseNumberMeta meta) {
        // The meta argument is ignored, so the output depends only on the exponent.
        return verbalize();
    }

    @Override
    public String verbalize() {
        return StringHelper.newBuilder(" puissance ").append(milafen.numberToWords().verbalize(this.exponent, numberFormat)).toString();
    }
}
