/*
 * Inflects German numerals that involve halves and fractions. inflectWithFlag sends a numeral
 * either to inflectFraction, which builds a fraction noun from a stem, a -tel or -stel suffix and
 * a case ending, or to inflectOneWord, which declines "ein". inflect instead picks a form for a
 * token from FORMS_BY_KEY, and the count and remainder set in the constructor steer the fraction
 * suffixes.
 */
package inflection;

import com.huawei.hms.mlkit.tts.synthesis.Pair;
import grammar.cases.Case2;
import grammar.helper.GrammarHelper;
import grammar.number.GrammaticalNumber;
import token.features.GrammaticalToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HalfNumeralInflector
implements GrammarHelper<GrammaticalNumber, GrammaticalToken> {
    public static final String[] LARGE_UNITS = {"ein-Billion", "ein-Milliarde", "ein-Million", "ein-tausend"};
    // Rows follow FEATURES_CASES, columns follow FEATURES_GENDERS.
    public static final String[][] ONE_WORD_FORMS = {{"Ein halber", "Ein halbes", "Eine halbe", "Keine halben"},
            {"Eines halben", "Eines halben", "Einer halben", "Keine halben"},
            {"Einem halben", "Einem halben", "Einer halben", "Keinen halben"},
            {"Einen halben", "Ein halbes", "Eine halbe", "Keine halben"}};
    public static final String[] FEATURES_CASES = {"NOMINATIV", "GENITIV", "DATIV", "AKKUSATIV"};
    public static final String[] FEATURES_GENDERS = {"MASCULINE", "NEUTER", "FEMININE", "PLURAL"};
    // Keyed by (case name, gender name or "PLURAL").
    public static Map<Pair<String, String>, String> FORMS_BY_KEY = new HashMap<>();
    static {
        for (int i = 0; i < FEATURES_CASES.length; i++) {
            for (int j = 0; j < FEATURES_GENDERS.length; j++) {
                FORMS_BY_KEY.put(new Pair<>(FEATURES_CASES[i], FEATURES_GENDERS[j]), ONE_WORD_FORMS[i][j]);
            }
        }
    }
    /**
     * count decides the fraction's case ending: exactly 1 allows the genitive -s, and more than 1
     * allows the dative -n.
     */
    public long count;
    /**
     * remainder picks the suffix: below 20 gives -tel, and 20 or more gives -stel.
     */
    public long remainder;

    public HalfNumeralInflector(long count, long remainder) {
        this.count = count;
        this.remainder = remainder;
    }

    private String inflectFraction(String quantity, GrammaticalToken token) {
        // Two returns the whole word "Halbe" early, with no suffix or case ending.
        if (quantity.equals(NumeralForm.TWO_WORD.getForm())) {
            return NumeralForm.TWO_WORD_IN_FRACTION.getForm();
        }
        if (quantity.equals(NumeralForm.THREE_WORD.getForm())) {
            quantity = NumeralForm.CAPITAL_THREE_IN_FRACTION.getForm();
        } else if (quantity.equals(NumeralForm.EIGHT_WORD.getForm())) {
            quantity = NumeralForm.CAPITAL_EIGHT_IN_FRACTION.getForm();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(quantity);
        // Drop the leading "ein-" of large units.
        if (Arrays.asList(LARGE_UNITS).contains(quantity)) {
            sb.delete(0, 4);
        }
        String firstLetter = String.valueOf(Character.toUpperCase(sb.charAt(0)));
        sb.replace(0, 1, firstLetter);
        // For example, "drei" becomes "Drit" and then "Drittel" for remainder 3, while "zwanzig"
        // with remainder 20 becomes "Zwanzigstel".
        if (this.remainder < 20L) {
            sb.append("tel");
        } else {
            sb.append("stel");
        }
        if (this.count == 1L && token.getCase().equals(Case2.GENITIV)) {
            sb.append("s");
        }
        // With count 3 in DATIV, "Drittel" becomes "Dritteln"; count 0 gets neither ending.
        if (this.count > 1L && token.getCase().equals(Case2.DATIV)) {
            sb.append("n");
        }
        return sb.toString();
    }

    private String inflectOneWord(String quantity, GrammaticalToken token) {
        if (quantity.equals(NumeralForm.ONE_WORD.getForm())) {
            // GENITIV breaks out and returns the replaced "eines", DATIV yields "einem", and every
            // other case yields "ein". Quantities other than "ein" pass through unchanged.
            switch (token.getCase()) {
                case GENITIV: {
                    quantity = NumeralForm.ONE_WORD_GENITIV.getForm();
                    break;
                }
                case DATIV: {
                    return NumeralForm.ONE_WORD_DATE.getForm();
                }
                default:
                    return NumeralForm.ONE_WORD.getForm();
            }
        }
        return quantity;
    }

    @Override
    public String inflect(String numeral, GrammaticalToken token) {
        if (token.isProper()) {
            return NumeralForm.HALF.getForm();
        }
        String gender = token.getGender().name();
        // A plural token is looked up under "PLURAL" instead of its gender, which matches the last
        // column of FEATURES_GENDERS.
        if (token.getNumber().name().equals("PLURAL")) {
            gender = token.getNumber().name();
        }
        // Scans every key and returns the value of the first key equal to the token's (case,
        // gender) pair; unmatched pairs fall through to "einhalb", as proper tokens do.
        for (Pair<String, String> pair : FORMS_BY_KEY.keySet()) {
            Pair<String, String> tokenKey = new Pair<>(token.getCase().name(), gender);
            if (!tokenKey.equals(pair)) continue;
            return FORMS_BY_KEY.get(pair);
        }
        return NumeralForm.HALF.getForm();
    }

    public String inflectWithFlag(String word, Boolean fraction, GrammaticalToken token) {
        if (fraction.booleanValue()) {
            return this.inflectFraction(word, token);
        }
        return this.inflectOneWord(word, token);
    }
}
