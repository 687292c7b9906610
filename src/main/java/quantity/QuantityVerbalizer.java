package quantity;

import java.util.List;
import java.util.Map;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import numbers.spanish.MetaFormatter;
import numbers.spanish.Verbalizable;
import units.core.RuleOptions;

/**
 * A number with its unit, read out as words: the number (with its decimals), then the numerator
 * unit from the units dictionary section of its kind (singular form for one, plural otherwise,
 * with the additive prefix such as "kilo" glued in front), then the per-word and the denominator
 * unit. A unit the dictionary does not hold is read as written; a missing number reads only the
 * units. Language subclasses choose the number form (numberMeta) and the unit words (unitText).
 */
public class QuantityVerbalizer implements Verbalizable, MetaFormatter<BaseNumberMeta> {
    public final LanguageRules languageRules;
    public String additiveNumerator;
    public String additiveDenominator;
    public String numerator;
    public String denominator;
    public String number;
    public String fraction;
    public RuleOptions kind;
    /** The number with its decimals; 0 when there is no number or it is not written in digits. */
    public double value;
    public BaseNumberMeta meta;

    /** A simple unit after a number: (unit, number, decimals). */
    public QuantityVerbalizer(LanguageRules languageRules, String unit, String number, String fraction) {
        this(languageRules, unit, number, fraction, RuleOptions.SIMPLE);
    }

    public QuantityVerbalizer(LanguageRules languageRules, String unit, String number, String fraction,
                              RuleOptions kind) {
        this(languageRules, null, null, unit, null, number, fraction, kind);
    }

    /** A composed unit: additive prefixes and units of the numerator and denominator, then the number. */
    public QuantityVerbalizer(LanguageRules languageRules, String additiveNumerator, String additiveDenominator,
                              String numerator, String denominator, String number, String fraction) {
        this(languageRules, additiveNumerator, additiveDenominator, numerator, denominator, number, fraction,
                RuleOptions.COMPOSED);
    }

    /** Units without a number: numerator prefix and unit, then denominator prefix and unit. */
    public QuantityVerbalizer(LanguageRules languageRules, String additiveNumerator, String numerator,
                              String additiveDenominator, String denominator, RuleOptions kind) {
        this(languageRules, additiveNumerator, additiveDenominator, numerator, denominator, null, null, kind);
    }

    /**
     * numberMeta() runs at the end of this constructor, before a subclass's own fields are set, so
     * an override may only read the fields of this class.
     */
    public QuantityVerbalizer(LanguageRules languageRules, String additiveNumerator, String additiveDenominator,
                              String numerator, String denominator, String number, String fraction,
                              RuleOptions kind) {
        this.languageRules = languageRules;
        this.additiveNumerator = emptyToNull(additiveNumerator);
        this.additiveDenominator = emptyToNull(additiveDenominator);
        this.numerator = emptyToNull(numerator);
        this.denominator = emptyToNull(denominator);
        this.number = emptyToNull(number);
        this.fraction = fraction == null ? null : emptyToNull(fraction.replaceAll("[,.]", ""));
        this.kind = kind;
        this.value = parseValue(this.number, this.fraction);
        this.meta = numberMeta();
    }

    private static String emptyToNull(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    private static double parseValue(String number, String fraction) {
        if (number == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(fraction == null ? number : number + "." + fraction);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** The forms of a unit in a section of the units dictionary, or null when it has none. */
    @SuppressWarnings("unchecked")
    public List<String> unitForms(String section, String unit) {
        Map<String, List<String>> forms = languageRules.context().unitsDict().get(section);
        return forms == null || unit == null ? null : forms.get(unit);
    }

    /** The dictionary section of the numerator unit: SIMPLE for a simple unit, else COMPOSED. */
    public String numeratorSection() {
        return kind == RuleOptions.SIMPLE ? RuleOptions.SIMPLE.name() : RuleOptions.COMPOSED.name();
    }

    /** The metadata the number words agree with: that of the numerator unit's word. */
    public BaseNumberMeta numberMeta() {
        List<String> forms = unitForms(numeratorSection(), numerator);
        return languageRules.numberMetaOf(forms != null ? forms.get(0) : (numerator != null ? numerator : ""));
    }

    public String additive(String additive) {
        List<String> forms = unitForms("additives", additive);
        return forms != null ? forms.get(0) : (additive != null ? additive : "");
    }

    public String unitText() {
        StringBuilder text = new StringBuilder();
        if (numerator != null) {
            List<String> forms = unitForms(numeratorSection(), numerator);
            text.append(additive(additiveNumerator));
            if (forms == null) {
                text.append(numerator);
            } else {
                text.append(forms.get(Math.abs(value) == 1d || forms.size() < 2 ? 0 : 1));
            }
        }
        if (denominator != null) {
            String section = kind == RuleOptions.PER_DENOMINATORS ? RuleOptions.PER_DENOMINATORS.name()
                    : RuleOptions.COMPOSED.name();
            List<String> forms = unitForms(section, denominator);
            if (text.length() > 0) {
                text.append(" ");
            }
            text.append(languageRules.perWord()).append(" ").append(additive(additiveDenominator));
            text.append(forms != null ? forms.get(0) : denominator);
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    public String numberText() {
        if (number == null) {
            return "";
        }
        return fraction != null ? languageRules.verbalizeDecimal(number, fraction, meta)
                : languageRules.verbalizeWord(number, meta);
    }

    @Override
    public String verbalize() {
        String numberText = numberText();
        String unitText = unitText();
        return numberText.isEmpty() ? unitText : unitText.isEmpty() ? numberText : numberText + " " + unitText;
    }

    @Override
    public String verbalize(BaseNumberMeta meta) {
        return verbalize();
    }

    @Override
    public String format(BaseNumberMeta numberMeta) {
        return verbalize();
    }
}
