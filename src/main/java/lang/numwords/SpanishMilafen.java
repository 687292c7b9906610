/*
 * Spells Spanish cardinal and ordinal numbers up to 999,999,999,999,999. verbalize handles the
 * sign and small ordinals, then appends words from the largest group down: billones (groups of
 * 10^12), millardos, millones, mil, and finally the last three digits. spellUnder1000 spells each
 * group by joining a hundreds word with spellUnder100, which dispatches to cardinal or ordinal
 * helpers built on the lookup tables. The tensByGender map must be filled by the constructor
 * before any ordinal tens lookup.
 */
package lang.numwords;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.tts.util.StringUtils;

public class SpanishMilafen extends NumberMilafen<GenderedAnimacy> {

    //region Data members
    public final String[] units = new String[]{
            "cero", "un", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho",
            "nueve", "diez", "once", "doce", "trece", "catorce", "quince", "dieciséis",
            "diecisiete", "dieciocho", "diecinueve", "veinte", "veintiun", "veintidós",
            "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"};

    /**
     * Ordinals 0 to 20 for one gender, chosen by unitWord and spellOrdinalUnder100.
     */
    public final String[] ordinalsMasculine = new String[]{
            /* 0, 1, 2, 3 ... */
            "cero", "primer", "segundo", "tercer", "cuarto", "quinto", "sexto", "séptimo", "octavo",
            "noveno", "décimo", "undécimo", "duodécimo", "decimotercero", "decimocuarto", "decimoquinto",
            "decimosexto", "decimoséptimo", "decimoctavo", "decimonoveno", "vigésimo"};

    public final String[] ordinalsFeminine = new String[]{
            /* 0, 1, 2, 3 ... */
            "cero", "primera", "segunda", "tercera", "cuarta", "quinta", "sexta", "séptima", "octava",
            "novena", "decima", "undécima", "duodécima", "decimotercera", "decimocuarta", "decimoquinta",
            "decimosexta", "decimoséptima", "decimoctava", "decimonovena", "vigésima"};

    public final String[] ordinalsNeuter = new String[]{
            /* 0, 1, 2, 3 ... */
            "cero", "primero", "segundo", "tercero", "cuarto", "quinto", "sexto", "séptimo", "octavo",
            "noveno", "décimo", "undécimo", "duodécimo", "decimotercer", "decimocuarto", "decimoquinto",
            "decimosexto", "decimoséptimo", "decimoctavo", "decimonoveno", "vigésimo"};

    /**
     * Indexed by tens digit; 0 to 2 are null because numbers below 30 come whole from units.
     */
    public String[] tens = new String[]{
            /* 0, 10, 20, 30 ... */
            null,      null,     null,  "treinta", "cuarenta",  "cincuenta",  "sesenta",   "setenta",   "ochenta", "noventa"};

    /**
     * Maps each gender to its ordinal tens table and is filled in initGenderMaps.
     */
    public HashMap<Gender, String[]> tensByGender = new HashMap<>();

    /**
     * Indexed by tens digit, with index 10 covering 100.
     */
    public String[] tensOrdinalsMasculine = new String[]{
            /* 0, 10,  20,     30,  40,      50,  60,      70,       80           90          100 */
            null, null, "vigésimo",  "trigésimo", "cuadragésimo", "quincuagésimo",  "sexagésimo",  "septuagésimo",  "octogésimo", "nonagésimo", "centésimo"};

    public String[] tensOrdinalsNeuter = new String[]{
            /* 0, 10,  20,     30,  40,      50,  60,      70,       80           90          100 */
            null, null, "vigésimo",  "trigésimo", "cuadragésimo", "quincuagésimo",  "sexagésimo",  "septuagésimo",  "octogésimo", "nonagésimo", "centésimo"};

    public String[] tensOrdinalsFeminine = new String[]{
            /* 0, 10,  20,     30,  40,      50,  60,      70,       80           90          100 */
            null, null, "vigésima",  "trigésima", "cuadragésima", "quincuagésima",  "sexagésima",  "septuagésima",  "octogésima", "nonagésima", "centésima"};


    /**
     * Stems indexed by hundreds digit; spellUnder1000 appends masculineEnding or feminineEnding,
     * e.g. "doscient" + "os".
     */
    public String[] hundreds = new String[]{
            /*  0,   100   */
            null, "ciento", "doscient",  "trescient",   "cuatrocient",  "quinient",  "seiscient",    "setecient", "ochocient", "novecient"};

    public String masculineEnding = "os";

    public String feminineEnding = "as";

    //endregion

    //region Constructors
    public SpanishMilafen() {
        super();
        // Field initializers run before this body, so the ordinal arrays already exist when they
        // are put into the map.
        initGenderMaps();
    }

    //endregion

    //region Methods
    private void initGenderMaps() {
        tensByGender.put(Gender.MASCULINE, tensOrdinalsMasculine);
        tensByGender.put(Gender.NEUTER, tensOrdinalsNeuter);
        tensByGender.put(Gender.FEMININE, tensOrdinalsFeminine);
    }

    private void addMilliards(long number, List<String> words) {
        // Takes digits 10 to 12 from the right: 5,000,000,000 gives group 5 and "cinco millardos",
        // and a group of 1 reads "un millardo".
        int case1000milliards = (int) ((number % 1_000_000_000_000L) / 1_000_000_000L);
        if (case1000milliards == 1) {
            words.add("un millardo");
        } else if (case1000milliards > 1) {
            words.add(spellUnder1000(case1000milliards, true, Gender.MASCULINE, false));
            words.add("millardos");
        }

    }

    private void addMillions(long number, List<String> words) {
        int case1000000 = (int) ((number % 1_000_000_000L) / 1_000_000L);
        if (case1000000 == 1) {
            words.add("un millón");
        } else if (case1000000 > 1) {
            words.add(spellUnder1000(case1000000, true, Gender.MASCULINE, false));
            words.add("millones");
        }
    }

    private void addThousands(long number, List<String> words, boolean animate) {
        // The thousands group drops "un": 1000 -> "mil", and 21000 -> "veintiún mil" because
        // groups are spelled masculine.
        int case1000 = (int) ((number % 1_000_000L) / 1000L);
        if (case1000 == 1) {
            words.add("mil");
        } else if (case1000 > 1) {
            words.add(spellUnder1000(case1000, true, Gender.MASCULINE, false));
            words.add("mil");
        }
    }

    private void addBillions(long number, List<String> words) {
        // Takes digits 13 to 15 from the right, as (n % 10^15) / 10^12.
        int case1Quadrillion = (int) ((number % 1_000_000_000_000_000L) / 1_000_000_000_000L);
        if (case1Quadrillion == 1) {
            words.add("un billón");
        } else if (case1Quadrillion > 1) {
            words.add(spellUnder1000(case1Quadrillion, true, Gender.MASCULINE, false));
            words.add("billones");
        }

    }

    /**
     * A cardinal 1 agrees in gender (un, una, uno), other cardinals come from units, and ordinals
     * come from the gender's table. Any Gender value other than the three listed ends at the
     * throw.
     */
    private String unitWord(int number, boolean cardinal, Gender gender) {
        if (cardinal) {
            if (number == 1) {
                switch (gender) {
                    case MASCULINE:
                        return "un";
                    case FEMININE:
                        return "una";
                    case NEUTER:
                        return "uno";
                }
                throw new IllegalArgumentException();
            } else {
                return units[number];
            }
        } else {
            switch (gender) {
                case MASCULINE:
                    return ordinalsMasculine[number];
                case FEMININE:
                    return ordinalsFeminine[number];
                case NEUTER:
                    return ordinalsNeuter[number];
            }
            throw new IllegalArgumentException();
        }
    }

    private String spellUnder100(int number, boolean cardinal, Gender gender) {
        if (cardinal) {
            return spellCardinalUnder100(number, gender);
        } else {
            return spellOrdinalUnder100(number, gender);
        }
    }

    /**
     * 0 to 9 go through unitWord, 21 is chosen by gender, 10 to 29 come from units ("dieciséis"),
     * and 30 up are the tens word plus " y " plus the unit: 45 -> "cuarenta y cinco", feminine 31
     * -> "treinta y una".
     */
    private String spellCardinalUnder100(int number, Gender gender) {
        if (number < 10) {
            return unitWord(number, true, gender);
        } else if (number == 21) {
            switch (gender) {
                case MASCULINE:
                    return "veintiún";
                case FEMININE:
                    return "veintiuna";
                case NEUTER:
                    return "veintiuno";
            }
        } else if (number < 30) {
            return units[number];
        } else {
            int units10a = number % 10;
            if (units10a == 0) {
                return tens[number / 10];
            } else {
                return tens[number / 10] + " y " + unitWord(units10a, true, gender);
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Below 20 the word comes from the gender's ordinal table; above that it is the ordinal tens
     * plus the ordinal unit, e.g. masculine 23 -> "vigésimo tercer", feminine 23 -> "vigésima
     * tercera".
     */
    private String spellOrdinalUnder100(int number, Gender gender) {
        if (number < 20) {
            switch (gender) {
                case MASCULINE:
                    return ordinalsMasculine[number];
                case FEMININE:
                    return ordinalsFeminine[number];
                case NEUTER:
                    return ordinalsNeuter[number];
            }
        } else {
            int onesDigit = number % 10;
            if (onesDigit == 0) {
                return tensByGender.get(gender)[number / 10];
            } else {
                return tensByGender.get(gender)[number / 10] + " " + unitWord(onesDigit, false, gender);
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * plural marks the final group in verbalize. Group counts pass false, which forces cardinal
     * spelling under 100 and masculine hundreds endings. Exactly 100 is "cien", 101 to 199 is
     * "ciento" plus the rest, and 200 up is a stem plus an ending: a feminine final 300 gives
     * "trescientas". The part after the hundreds is always spelled cardinal.
     */
    private String spellUnder1000(int number, boolean cardinal, Gender gender, boolean plural) {
        int hundreds = number / 100;
        if (hundreds == 0) {
            if (plural) {
                return spellUnder100(number, cardinal, gender);
            } else {
                return spellUnder100(number, true, gender);
            }
        } else {
            int couldBeHundred = number % 100;
            if (couldBeHundred == 0 & hundreds == 1) {
                return "cien";
            }
            String textHundreds;
            if (hundreds == 1) {
                textHundreds = "ciento " + spellUnder100(couldBeHundred, true, gender);
            } else {
                textHundreds = this.hundreds[hundreds];
                if (gender == Gender.FEMININE && plural) {
                    textHundreds += feminineEnding;
                } else {
                    textHundreds += masculineEnding;
                }
                if (couldBeHundred != 0) {
                    textHundreds += " " + spellUnder100(couldBeHundred, true, gender);
                }
            }
            return textHundreds;
        }
    }
    //endregion

    //region Overrides of Milafen
    @Override
    public String verbalize(long number, GenderedAnimacy meta) {
        Gender gender = meta.getGender();
        List<String> words = new ArrayList<>();

        // Rejects values with more than fifteen digits; the group helpers read only up to the
        // 10^12 group.
        if (number > 999_999_999_999_999L) {
            throw new IllegalArgumentException("Number to verbalize is too big.");
        }
        if (number < 0) {
            words.add("menos");
            number = -number;
        } else if (number == 0) {
            return "cero";
        } else {
            // A non-animate positive value below 10 returns a single ordinal word, e.g. masculine
            // 3 -> "tercer"; negatives never take this shortcut.
            if (!meta.getAnimate() & number < 10) {
                return unitWord((int) number, false, gender);
            }
        }
        addBillions(number, words);
        addMilliards(number, words);
        addMillions(number, words);
        addThousands(number, words, meta.getAnimate());
        // The last three digits use the animate flag as the cardinal switch only when the whole
        // number is below 1000; above that they are always cardinal: masculine 1500 -> "mil
        // quinientos".
        int units = (int) (number % 1000);
        if (units > 0) {
            if (number < 1000) {
                words.add(spellUnder1000(units, meta.getAnimate(), gender, true));
            } else {
                words.add(spellUnder1000(units, true, gender, true));
            }
        }
        // Masculine exact multiples of a million end with "de": 2,000,000 -> "dos millones de".
        if (number % 1_000_000 == 0 && meta.getGender() == Gender.MASCULINE) {
            words.add("de");
        }
        String text = StringUtils.join(" ", words);
        return text;
    }
    //endregion
}
