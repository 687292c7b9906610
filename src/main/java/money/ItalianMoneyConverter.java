/*
 * Supplies Italian scale words and abbreviations as multipliers, and speaks detected amounts with
 * PolishCurrencyMilafen.
 */
package money;

import currency.verbalize.CurrencyValue;
import currency.verbalize.PolishCurrencyMilafen;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.PatternSource;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class ItalianMoneyConverter extends AbstractMoneyConverter {

    public ItalianMoneyConverter(PatternSource config) {
        super(config);
    }

    /**
     * Runs during the superclass constructor. Every key, including the one-letter abbreviations in
     * both cases, becomes an alternative in keyPattern, so adding a key widens what the detectors
     * accept.
     */
    @Override
    public Map<String, Double> buildMultipliers() {
        HashMap<String, Double> multipliers = new HashMap<>();
        StringHelper.putThreeValues(1000D, multipliers, "mil", 1000D, "mila", 1000D, "k");
        StringHelper.putThreeValues(1000D, multipliers, "K", 1000D, "m", 1000000D, "milioni");
        StringHelper.putThreeValues(1000000D, multipliers, "milione", 1000000D, "mio", 1000000D, "mln");
        StringHelper.putThreeValues(1000000D, multipliers, "M", 1000000000D, "miliardo", 1000000000D, "miliardi");
        StringHelper.putThreeValues(1000000000D, multipliers, "milliards", 1000000000D, "mld", 1000000000D, "mrd");
        StringHelper.putThreeValues(1000000000D, multipliers, "G", 1000000000000000000D, "T", 1000000000000000000D, "trilioni");
        return multipliers;
    }

    /**
     * The cast holds because the constructor only accepts a PatternSource, and config keeps that
     * same object.
     */
    @Override
    public String verbalizeMatch(Matcher matcher, String text, CurrencyValue value) {
        return new PolishCurrencyMilafen((PatternSource) config, value).verbalize();
    }
}
