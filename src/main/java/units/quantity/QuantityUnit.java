/*
 * A German quantity with its unit: the number agrees in gender with the unit word ("eine Stunde",
 * "ein Kilometer", gender from the noun dictionary, else the noun endings) and decimals are read digit by digit after "Komma"
 * through GermanNumberSequence ("drei Komma fünf Kilometer").
 */
package units.quantity;

import java.util.List;

import decimal.FloatingPointVerbalizer;
import german.GermanNumberSequence;
import grammar.cases.Case2;
import grammar.number.GrammaticalNumber;
import grammar.rules.GenderResolver;
import meta.BaseNumberMeta;
import numbers.spanish.GermanMilafen;
import quantity.QuantityVerbalizer;
import token.features.GrammaticalToken;
import units.core.RuleOptions;

public class QuantityUnit extends QuantityVerbalizer {
    public final GermanMilafen milafen;
    public final GenderResolver genderResolver;
    public final FloatingPointVerbalizer floatingPointMilafen;

    /**
     * Reads a plain quantity. The unit goes into the numerator slot, with no additive parts and no
     * denominator.
     */
    public QuantityUnit(GermanMilafen milafen, String unit, String number, String fraction,
                        GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen, RuleOptions kind) {
        this(milafen, null, null, unit, null, number, fraction, genderResolver, floatingPointMilafen, kind);
    }

    /**
     * This constructor's parameters are ordered (additiveNumerator, numerator,
     * additiveDenominator, denominator). They are reordered for the main constructor. Number and
     * fraction stay null, so numberText gives "".
     */
    public QuantityUnit(GermanMilafen milafen, String additiveNumerator, String numerator, String additiveDenominator,
                        String denominator, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen,
                        RuleOptions kind) {
        this(milafen, additiveNumerator, additiveDenominator, numerator, denominator, null, null, genderResolver,
                floatingPointMilafen, kind);
    }

    public QuantityUnit(GermanMilafen milafen, String additiveNumerator, String additiveDenominator, String numerator,
                        String denominator, String number, String fraction, GenderResolver genderResolver,
                        FloatingPointVerbalizer floatingPointMilafen, RuleOptions kind) {
        super(milafen, additiveNumerator, additiveDenominator, numerator, denominator, number, fraction, kind);
        this.milafen = milafen;
        this.genderResolver = genderResolver;
        this.floatingPointMilafen = floatingPointMilafen;
        // The base constructor asked for the meta before the resolver was set.
        this.meta = numberMeta();
    }

    @Override
    public BaseNumberMeta numberMeta() {
        // With no resolver the strong form is used. A call made before the constructor assigns
        // genderResolver also lands here.
        if (genderResolver == null) {
            return GermanMilafen.strongMeta;
        }
        // When unitForms returns a list, its first entry is the word whose gender is looked up.
        // Otherwise the raw numerator is used.
        List<String> forms = unitForms(numeratorSection(), numerator);
        String word = forms != null ? forms.get(0) : numerator;
        // Singular only for an absolute value of exactly 1 with no fraction. "1 km" and "-1 km"
        // are singular, while "0", "2" and "1,5" are plural.
        GrammaticalNumber count = Math.abs(value) == 1d && fraction == null ? GrammaticalNumber.SINGULAR
                : GrammaticalNumber.PLURAL;
        // A null word gets DEFAULT_GENDER, and the case is always nominative.
        return new GrammaticalToken(true, count, word == null ? GenderResolver.DEFAULT_GENDER
                : genderResolver.lookupGender(word), Case2.NOMINATIV, true);
    }

    @Override
    public String numberText() {
        // Quantities built without a number, as the per-unit constructor builds them, read as
        // empty text.
        if (number == null) {
            return "";
        }
        // The cast needs meta to be a GrammaticalToken, which numberMeta builds when a resolver is
        // set.
        return new GermanNumberSequence(number, fraction, milafen, floatingPointMilafen)
                .verbalize((GrammaticalToken) meta);
    }
}
