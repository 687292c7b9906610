/*
 * Builds Italian spoken forms for measurement units from an amount, an optional fraction, power
 * words such as "quadrato" or "cubo", and a "per" unit. Each constructor sets a RuleOptions kind
 * and precomputes the power-word forms. prefix renders the per-unit phrase, suffix renders the
 * base unit inflected through the context's units dictionary, and verbalize joins the spoken
 * amount with numberPhrase. The dictionary is looked up by kind.name(), so every kind in use needs
 * a table there.
 */
package it.units;

import grammar.gender.GrammarMeta;
import numbers.spanish.PatternSource;
import units.core.RuleOptions;
import quantity.QuantityVerbalizer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public class ItalianUnitMilafen extends QuantityVerbalizer{

    /**
     * Units in this set take "all'" in prefix instead of " al " or the provider's per-word.
     */
    public static final HashSet<String> timeUnits = new HashSet<String>() {
        public static final long serialVersionUID = 3146303797775803255L;
        {
            add("h");
            add("hora");
            add("anno");
        }
    };

    public static final HashMap<String, String[]> powerUnits = new HashMap<String, String[]>() {

        public static final long serialVersionUID = 4099755177650348039L;

        {
            // Keys are the exponent as written; index 0 is the singular form and index 1 the
            // plural.
            put("2", new String[] {"quadrato","quadrati"});
            put("3", new String[] {"cubo","cubi"});
        }
    };

    /**
     * Fallback for keys missing from powerUnits; its empty forms are skipped by prefix and suffix.
     */
    public static final String[] noForms = new String[] {"",""};
    final public PatternSource provider;

    final public String firstWordForm;
    final public String secondWordForm;
    final public GrammarMeta helper;
    /**
     * 0 selects singular power and base-unit forms and 1 selects plural; the first constructor
     * sets it only when firstWord is non-empty and otherwise leaves it at 0.
     */
    public int formIndex;

    public ItalianUnitMilafen(PatternSource provider,String leadingAdditive, String fraction, String power, String amount, String base,
                                 String trailingAdditive, String firstWord, String secondWord, GrammarMeta helper) {
        super(provider,leadingAdditive,amount, fraction,base,firstWord,secondWord);
        this.provider = provider;
        if (!firstWord.isEmpty()) {
            // Singular only when firstWord parses to exactly 1 and secondWord is empty: "1" with
            // "" gives 0, while "2", or "1" with a second word, gives 1. A non-numeric firstWord
            // throws NumberFormatException.
            formIndex =  (((Long.parseLong(firstWord) == 1) && (secondWord.isEmpty())) ? 0 : 1);

        }
        firstWordForm = powerUnits.getOrDefault(power, noForms)[formIndex];
        // Always the singular form, looked up by trailingAdditive rather than by power, so a
        // trailingAdditive of "2" gives "quadrato".
        secondWordForm = powerUnits.getOrDefault(trailingAdditive, noForms)[0];

        this.helper = helper;
    }

    public ItalianUnitMilafen(PatternSource provider,String leadingAdditive, String base, String power, String firstWord,
                                 String secondWord, String trailingAdditive) {
        // Composed units always use the plural forms.
        super(provider,leadingAdditive,base,firstWord,secondWord,RuleOptions.COMPOSED);
        this.provider = provider;
        formIndex = 1;
        kind = RuleOptions.COMPOSED;
        firstWordForm = powerUnits.getOrDefault(power, noForms)[formIndex];
        secondWordForm = powerUnits.getOrDefault(trailingAdditive, noForms)[0];
        helper = null;
    }

    public ItalianUnitMilafen(PatternSource provider,String leadingAdditive, String trailingAdditive, String firstWord, String secondWord, RuleOptions kind) {
        super(provider,leadingAdditive,trailingAdditive,firstWord,secondWord,kind);
        this.provider = provider;
        firstWordForm = "";
        secondWordForm = "";
        helper = null;
        formIndex = 1;
    }

    public ItalianUnitMilafen(PatternSource provider, String amount, String firstWord, String secondWord, GrammarMeta helper) {
        // Delegates to the ten-argument constructor with every string empty except the third,
        // eighth and ninth arguments, then sets kind to SIMPLE once that constructor has returned.
        this(provider,"",amount,"","","","",firstWord,secondWord,helper);
        kind = RuleOptions.SIMPLE;
    }

    public ItalianUnitMilafen(PatternSource provider, String firstWord) {
        // Passes firstWord in the trailingAdditive position of the six-argument constructor and
        // leaves both word arguments empty.
        this(provider, "", firstWord, "", "", RuleOptions.SIMPLE);
    }

    public String prefix() {

        StringBuilder sb = new StringBuilder();
        // A null or empty unit makes prefix return "", with no additive or power word.
        if (denominator != null && !denominator.isEmpty()) {

            // For "h" the output starts with " all'", and the inflected unit follows with no space
            // after the apostrophe unless a leading additive comes between them.
            if (timeUnits.contains(denominator)) {
                sb.append(" ").append("all'");
            } else {
                // Units listed under PER_DENOMINATORS take " al " and other units take the
                // provider's per-word; "settimana" also gets " a " after whichever was chosen.
                if (provider.context().unitsDict().get("PER_DENOMINATORS").containsKey(denominator)) {
                    sb.append(" ").append("al").append(" ");
                } else {
                    sb.append(" ").append(provider.perWord()).append(" ");
                }
                if (denominator.equalsIgnoreCase("settimana")) {
                    sb.append(" ").append("a").append(" ");
                }

            }

            if (additiveDenominator != null) {
                // The first listed spelling of the additive goes directly before the inflected
                // unit.
                sb.append(provider.context().unitsDict().get("additives").get(additiveDenominator).get(0));
            }

            sb.append(inflect(denominator, kind.name()));
            if (!secondWordForm.isEmpty()) {
                sb.append(" ").append(secondWordForm);
            }
        }
        return sb.toString();
    }

    public String suffix() {

        StringBuilder sb = new StringBuilder();

        if (numerator != null) {

            if (additiveNumerator != null && !additiveNumerator.isEmpty()) {
                sb.append(provider.context().unitsDict().get("additives").get(additiveNumerator).get(0));
            }

            // A base unit missing from the kind's table is spoken exactly as written; otherwise
            // formIndex picks its singular or plural entry.
            if (provider.context().unitsDict().get(kind.name()).get(numerator) == null) {
                sb.append(numerator);
            } else {
                sb.append(provider.context().unitsDict().get(kind.name()).get(numerator).get(formIndex));
            }

            if (!firstWordForm.isEmpty()) {
                sb.append(" ").append(firstWordForm);
            }
        }
        return sb.toString();
    }


    public String verbalizeAmount(final String word) {
        Objects.requireNonNull(word);
        // Returns "" for an empty amount with no fraction. Otherwise a non-empty fraction wins
        // over the amount; an amount of 1 is read through verbalizeWord with the given word, so
        // the unit phrase can shape it; any other amount goes to verbalizeNumber. A non-numeric
        // amount throws NumberFormatException.
        if (number.isEmpty() && fraction == null) {
            return "";
        }

        if (fraction != null && !fraction.isEmpty()) {
            return provider.verbalizeFraction(number, fraction, helper);
        } else if (Math.round(Long.parseLong(number)) == 1) {
            return provider.verbalizeWord(word, helper);
        } else
            return provider.verbalizeNumber(number, helper);
    }


    @Override
    public String verbalize(){
        // A null amount means unit-only output. Otherwise numberPhrase is computed once and used
        // both as the word passed to verbalizeAmount and in the combined result.
        if(number == null) {
            return numberPhrase();
        }else {
            String phrase = numberPhrase();
            return com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(verbalizeAmount(phrase), " ", phrase);
        }
    }

    /** The numerator phrase, then the per-denominator phrase. */
    public String numberPhrase() {
        return suffix() + prefix();
    }

    /** The first form of the unit in the given section of the units dictionary, or the unit as written. */
    public String inflect(String unitName, String section) {
        java.util.List<String> forms = unitForms(section, unitName);
        return forms == null ? unitName : forms.get(0);
    }
}
