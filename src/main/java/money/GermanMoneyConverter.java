/*
 * Supplies German scale words as multipliers and speaks detected amounts with
 * GermanCurrencyMilafen.
 */
package money;

import currency.verbalize.CurrencyValue;
import currency.verbalize.GermanCurrencyMilafen;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.GermanMilafen;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class GermanMoneyConverter extends AbstractMoneyConverter {

    public GermanMoneyConverter(GermanMilafen config) {
        super(config);
    }

    /**
     * Runs during the superclass constructor. Each key becomes an alternative in keyPattern, and
     * singular and plural spellings are listed separately, such as "Billion" and "Billionen", both
     * 1E12.
     */
    @Override
    public Map<String, Double> buildMultipliers() {
        HashMap<String, Double> multipliers = new HashMap<>();
        StringHelper.putThreeValues(1000.0, multipliers, "tausend", 1000.0, "tausends", 1E06, "Million");
        StringHelper.putThreeValues(1E06, multipliers, "Millionen", 1E09, "Milliarde", 1E09, "Milliarden");
        multipliers.put("Billion", 1E12);
        multipliers.put("Billionen", 1E12);
        return multipliers;
    }

    /**
     * Only the detected value and the config are used; the matcher and the text are ignored.
     */
    @Override
    public String verbalizeMatch(Matcher matcher, String text, CurrencyValue value) {
        return new GermanCurrencyMilafen(config, value).verbalize();
    }
}
