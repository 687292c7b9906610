/*
 * A number with its unit, read out as the number's words followed by the unit's word. A simple
 * unit reads its word from the language's SIMPLE table; a composed one (numerator unit, optional
 * "per" denominator unit, each with an optional additive prefix such as kilo) from COMPOSED, and
 * subclasses such as ComposedUnit supply its words. Table lists hold the form for 1 and -1 at
 * index 0 and the other form at index 1.
 */
package units.core;

import java.util.List;
import java.util.Map;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;

public class AbstractUnit {
    public final LanguageRules languageRules;
    public final String additiveNumerator;
    public final String additiveDenominator;
    public final String numerator;
    public final String denominator;
    public final String number;
    public final String fraction;
    public final RuleOptions kind;
    /** The number with its fractional digits; 0 when there is no number. */
    public final double value;

    /** A simple unit: the unit's SIMPLE key, the integer digits and the digits after the point. */
    public AbstractUnit(LanguageRules languageRules, String unit, String number, String fraction) {
        this(languageRules, null, null, unit, null, number, fraction, RuleOptions.SIMPLE);
    }

    /** A composed unit: additive prefixes, numerator and denominator keys, then the number. */
    public AbstractUnit(LanguageRules languageRules, String additiveNumerator, String additiveDenominator,
                        String numerator, String denominator, String number, String fraction) {
        this(languageRules, additiveNumerator, additiveDenominator, numerator, denominator, number, fraction,
                RuleOptions.COMPOSED);
    }

    private AbstractUnit(LanguageRules languageRules, String additiveNumerator, String additiveDenominator,
                         String numerator, String denominator, String number, String fraction, RuleOptions kind) {
        this.languageRules = languageRules;
        this.additiveNumerator = additiveNumerator;
        this.additiveDenominator = additiveDenominator;
        this.numerator = numerator;
        this.denominator = denominator;
        this.number = number;
        this.fraction = fraction;
        this.kind = kind;
        this.value = number == null ? 0d : Double.parseDouble(
                fraction == null || fraction.isEmpty() ? number : number + "." + fraction);
        // Subclasses may decide how the unit is read here (ComposedUnit checks its table), so
        // this runs before their constructors go on.
        numberMeta();
    }

    @SuppressWarnings("unchecked")
    private List<String> forms(String unit) {
        Map<String, Map<String, List<String>>> units = languageRules.context().unitsDict();
        return units.get(kind.name()).get(unit);
    }

    /** The number's grammatical meta, taken from the unit's singular word. */
    @SuppressWarnings("unchecked")
    public BaseNumberMeta numberMeta() {
        return languageRules.numberMetaOf(forms(numerator).get(0));
    }

    /** The unit's word: singular for 1 and -1, plural otherwise, after its additive prefix. */
    @SuppressWarnings("unchecked")
    public String unitText() {
        StringBuilder text = new StringBuilder();
        if (additiveNumerator != null) {
            Map<String, Map<String, List<String>>> units = languageRules.context().unitsDict();
            text.append(units.get("additives").get(additiveNumerator).get(0));
        }
        text.append(forms(numerator).get(value == 1d || value == -1d ? 0 : 1));
        return text.toString();
    }

    /** The number's words, then the unit's; the unit alone when there is no number. */
    @SuppressWarnings("unchecked")
    public String lorridor() {
        StringBuilder text = new StringBuilder();
        if (number != null) {
            BaseNumberMeta meta = numberMeta();
            text.append(fraction == null || fraction.isEmpty()
                    ? languageRules.lorridorWord(number, meta)
                    : languageRules.lorridorDecimal(number, fraction, meta));
            text.append(" ");
        }
        text.append(unitText());
        return text.toString();
    }
}
