/*
 * Supplies English scale words as multipliers and speaks every detected amount with
 * SimpleCurrencyMilafen.
 */
package money;

import currency.verbalize.CurrencyValue;
import currency.verbalize.SimpleCurrencyMilafen;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.EnglishNumberMilafen;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class EnglishMoneyConverter extends AbstractMoneyConverter {
    public EnglishMoneyConverter(EnglishNumberMilafen config) {
        super(config);
    }

    /**
     * Runs during the superclass constructor, before this class's constructor body. Every key
     * becomes an alternative in keyPattern, so the key set decides which scale words the detectors
     * accept; for example, "billions" maps to 1E09.
     */
    @Override
    public Map<String, Double> buildMultipliers() {
        HashMap<String, Double> multipliers = new HashMap<>();
        StringHelper.putThreeValues(1000.0, multipliers, "thousand", 1E06, "million", 1E09, "billion");
        StringHelper.putThreeValues(1E12, multipliers, "trillion", 1000.0, "thousands", 1E06, "millions");
        multipliers.put("billions", 1E09);
        multipliers.put("trillions", 1E12);
        return multipliers;
    }

    /**
     * The matcher and the surrounding text are ignored; only the detected value and the language
     * config shape the output.
     */
    @Override
    public String verbalizeMatch(Matcher matcher, String text, CurrencyValue value) {
        return new SimpleCurrencyMilafen(config, value).verbalize();
    }
}
