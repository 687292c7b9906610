/*
 * Supplies Spanish scale words as multipliers and speaks detected amounts with
 * GenericCurrencyMilafen, keeping a typed reference to the Spanish config.
 */
package money;

import currency.verbalize.CurrencyValue;
import currency.verbalize.GenericCurrencyMilafen;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.SpanishNumberWords;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class SpanishMoneyConverter extends AbstractMoneyConverter {

    /**
     * Same object as config, kept with its narrower type for the milafen; it is still null
     * while buildMultipliers runs inside super.
     */
    public final SpanishNumberWords languageConfig;

    public SpanishMoneyConverter(SpanishNumberWords languageConfig) {
        super(languageConfig);
        this.languageConfig = languageConfig;
    }

    @Override
    public Map<String, Double> buildMultipliers() {
        HashMap<String, Double> multipliers = new HashMap<>();
        StringHelper.putThreeValues(1000.0, multipliers, "mil", 1000.0, "miles", 1E06, "millón");
        StringHelper.putThreeValues(1E06, multipliers, "millones", 1E09, "millardo", 1E09, "millardos");
        multipliers.put("billón", 1E12);
        multipliers.put("billones", 1E12);
        return multipliers;
    }

    /**
     * Reached from apply after construction, when languageConfig has been set.
     */
    @Override
    public String verbalizeMatch(Matcher matcher, String text, CurrencyValue value) {
        return new GenericCurrencyMilafen(languageConfig, value).verbalize();
    }
}
