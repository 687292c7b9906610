package quantity;

import java.util.List;

import formatting.FormatOptions;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import numbers.spanish.LanguageRules;
import text.french.gender.GenderDetector;
import units.core.RuleOptions;

/**
 * A French quantity: the number agrees in gender with the word of its numerator unit, as the
 * gender detector finds it ("une heure", "un kilomètre"). A number already written in words (such
 * as "deux - trois") is read as written.
 */
public class MeasureQuantity extends QuantityVerbalizer {
    public final GenderDetector genderDetector;

    public MeasureQuantity(LanguageRules languageRules, String additiveNumerator, String additiveDenominator,
                           String numerator, String denominator, String number, String fraction,
                           GenderDetector genderDetector, RuleOptions kind) {
        super(languageRules, additiveNumerator, additiveDenominator, numerator, denominator, number, fraction, kind);
        this.genderDetector = genderDetector;
        this.meta = numberMeta();
    }

    public MeasureQuantity(LanguageRules languageRules, String unit, String number, String fraction,
                           GenderDetector genderDetector, RuleOptions kind) {
        this(languageRules, null, null, unit, null, number, fraction, genderDetector, kind);
    }

    /** Before the detector is set (while the base constructor runs) the base metadata is used. */
    @Override
    public FormatOptions numberMeta() {
        if (genderDetector == null) {
            return new FormatOptions();
        }
        List<String> forms = unitForms(numeratorSection(), numerator);
        String word = forms != null ? forms.get(0) : numerator;
        Gender gender = word == null ? Gender.MASCULINE : genderDetector.detect(word.split(" ")[0]);
        return new FormatOptions(Math.abs(value) < 2d ? GrammaticalNumber.SINGULAR : GrammaticalNumber.PLURAL,
                gender == null ? Gender.MASCULINE : gender);
    }

    @Override
    public String numberText() {
        if (number != null && !number.matches("-?\\d+")) {
            return number;
        }
        if (number != null && number.startsWith("-")) {
            return "moins " + languageRules.verbalizeDecimal(number.substring(1), fraction, meta).trim();
        }
        return super.numberText();
    }
}
