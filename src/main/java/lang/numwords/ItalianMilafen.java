/*
 * Spells Italian cardinal and ordinal numbers. verbalize and verbalizeBigInteger pick the ordinal
 * path when the meta's animate flag is false and the cardinal path otherwise; for cardinals they
 * write a count of 1 or 2 back into the meta. Cardinals go through spell, which splits the value
 * by magnitude into tensWord, hundreds, thousandsWord and spellLargeNumber, and these call spell
 * again on their parts. contractVowels merges vowels where parts meet, and accentFinalTre accents
 * a final "tre" on each finished result. Ordinals reuse spell and rewrite its ending, and
 * verbalizeDecimal joins an integer part and a decimal part around "virgola" or "punto".
 */
package lang.numwords;

import units.constants.LargeNumbers;
import grammar.gender.Gender;
import grammar.gender.GrammarMeta;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import app.tts.util.StringUtils;

public class ItalianMilafen extends NumberMilafen<GrammarMeta> {
    /**
     * Cardinal words for 0 to 19, indexed by value; spell and tensWord read them directly.
     */
    public static final String[] units = new String[]{
            "zero", "uno", "due", "tre", "quattro", "cinque", "sei", "sette", "otto", "nove",
            "dieci", "undici", "dodici", "tredici", "quattordici", "quindici", "sedici",
            "diciassette", "diciotto", "diciannove"};

    /**
     * Ordinal stems for 0 to 19 without their final vowel; ordinalWord appends the gender ending,
     * e.g. "terz" + "a" = "terza".
     */
    public static final String[] ordinals = new String[]{
            "zero", "prim", "second", "terz", "quart", "quint", "sest", "settim", "ottav", "non",
            "decim", "undicesim", "dodicesim", "tredicesim", "quattordicesim", "quindicesim",
            "sedicesim", "diciassettesim", "diciottesim", "diciannovesim"};

    /**
     * Indexed by length / 6 in bigNumberName; index 1, "m", forms both "milione" and "miliardo".
     */
    public static final String[] largeUnitPrefixes = new String[]{"zero", "m", "b", "tr", "quadr",
            "quint", "sest", "sett", "ott", "nov", "dec"};

    /**
     * Holds only the tens whose word can't be derived from units; tensWord builds the rest by
     * dropping the unit's last letter and adding "anta", e.g. "cinque" -> "cinquanta", "nove" ->
     * "novanta".
     */
    public static final Map<Integer, String> tens = new HashMap<Integer, String>() {
        /**
         * The serial version UID for serialisation.
         */
        public static final long serialVersionUID = -592922730399193530L;

    {
        put(2, "venti");
        put(3, "trenta");
        put(4, "quaranta");
        put(6, "sessanta");
    }};

    /**
     * Adds an accent to words ending in tre.
     */
    public static String accentFinalTre(String s) {
        // Works word by word on space-separated text, so every word of a multi-word number is
        // checked.
        String[] words = s.split(" ");
        for (int i = 0; i < words.length; i++) {
            // Deaccent end, so in case 3 included only once
            words[i] = words[i].replaceAll("tré", "tre");
            // Only words longer than three letters change, so a bare "tre" stays plain while
            // "ventitre" becomes "ventitré".
            if (words[i].length() > 3 && words[i].substring(words[i].length() - 3).equals
                    ("tre")) {
                words[i] = words[i].substring(0, words[i].length() - 1) + "é";
            }
        }
        return StringUtils.concat(" ", words);
    }

    /**
     * length is the count of digits below the leading group, a multiple of 3 as spellLargeNumber
     * passes it, and length / 6 must stay inside largeUnitPrefixes. Multiples of 6 take "ilione"
     * and the others "iliardo" with the same prefix: 6 -> "milione", 9 -> "miliardo", 12 ->
     * "bilione".
     */
    public static String bigNumberName(int length) {
        String prefix = largeUnitPrefixes[length / 6];
        String suffix = "ilione";
        if (length % 6 != 0) {
            suffix = "iliardo";
        }
        return prefix + suffix;
    }

    /**
     * Get the gender-dependent ending.
     *
     * @param gender Gender
     * @param plural plural flag
     * @return appropriate ending
     */
    private String genderEnding(Gender gender, boolean plural) {
        String ending;
        switch (gender) {
            case FEMININE:
                ending = plural ? "e" : "a";
                break;
            default:
                ending = plural ? "i" : "o";
        }
        return ending;
    }

    /**
     * Takes 100 to 999. For 180 the prefix is "cento" and the remainder is spelled "ottanta",
     * giving "centoottanta", which contraction turns into "centottanta"; 300 gives "trecento" with
     * no remainder.
     */
    private String hundreds(int numberMore100) {
        int hundreds = numberMore100 / 100;
        int remainder = numberMore100 % 100;
        String prefix = hundreds == 1 ? "cento" : units[hundreds] + "cento";
        String unhundreds = remainder == 0 ? "" : spell(remainder);
        String text = prefix + unhundreds;
        text = contractVowels(text);
        return text;
    }

    /**
     * Works on the whole string where two word parts meet: "ventiuno" -> "ventuno", "ventiotto" ->
     * "ventotto", "trentaotto" -> "trentotto".
     */
    public static String contractVowels(String s) {
        String contracted = s;
        contracted = contracted.replaceAll("oo", "o");
        contracted = contracted.replaceAll("ao", "o");
        contracted = contracted.replaceAll("tio", "to");
        contracted = contracted.replaceAll("au", "u");
        contracted = contracted.replaceAll("iu", "u");
        return contracted;
    }

    /**
     * Takes 20 to 99: the tens word from the map or derived, then the unit word unless the unit is
     * zero, then contracted, e.g. 31 -> "trentauno" -> "trentuno".
     */
    private String tensWord(int numberMore10) {
        int tensInt = numberMore10 / 10;
        String tensDigit;
        int units10a = numberMore10 % 10;
        if (tens.containsKey(tensInt)) {
            tensDigit = tens.get(tensInt);
        } else {
            tensDigit = ItalianMilafen.units[tensInt].substring(0, ItalianMilafen.units[tensInt].length() - 1) + "anta";
        }
        String word = tensDigit + (units10a == 0 ? "" : units[units10a]);
        word = contractVowels(word);


        return word;
    }

    /**
     * Takes 1000 to 999999: a single thousand is "mille", and higher counts are the spelled count
     * plus "mila", e.g. 2500 -> "duemila" + "cinquecento".
     */
    private String thousandsWord(int numberMore1000) {
        int thousands = numberMore1000 / 1000;
        int remainder = numberMore1000 % 1000;
        String prefix = thousands == 1 ? "mille" : spell(thousands) + "mila";
        String unthousands = remainder == 0 ? "" : spell(remainder);
        return prefix + unthousands;
    }

    /**
     * Values of a million and up are spelled from their decimal digits. accentFinalTre runs last
     * on every result, nested calls included, and repeats without harm because it first strips any
     * accent already there.
     */
    private String spell(long number) {
        String text;
        if (number < 0) {
            text = "meno " + spell(-number);
        } else if (number < 20) {
            text = units[(int) number];
        } else if (number < 100) {
            text = tensWord((int) number);
        } else if (number < 1_000) {
            text = hundreds((int) number);
        } else if (number < 1_000_000) {
            text = thousandsWord((int) number);
        } else {
            text = spellLargeNumber(String.valueOf(number));
        }
        text = accentFinalTre(text);
        return text;
    }

    /**
     * Splits the digits into a leading group of one to three digits and the rest. For "2500000"
     * the high group is "2" and the rest "500000" (6 digits, "milione"); because the high group
     * isn't "1" the scale turns plural, " milioni", and the result is "due milioni e
     * cinquecentomila".
     */
    private String spellLargeNumber(String numberText) {
        if (numberText.startsWith("-")) {
            return "meno " + spellLargeNumber(numberText.substring(1));
        }
        int highOffset = numberText.length() % 3;
        if (highOffset <= 0) {
            highOffset = 3;
        }
        String highGroup = numberText.substring(0, highOffset);
        String lowGroup = numberText.substring(highOffset);
        String highWord;
        String scale = bigNumberName(lowGroup.length());
        // A lone leading 1 keeps the singular scale word and is read as "un".
        if (highGroup.equals("1")) {
            highWord = String.format(Locale.ROOT, " %s ", "un");
        } else {
            highWord = spell(Integer.parseInt(highGroup));
            scale = " " + scale.substring(0, scale.length() - 1) + "i";
        }
        String lowWord = "";
        // Skip leading zeros; the remainder is only spelled when a non-zero digit follows
        for (int i = 0; i < lowGroup.length(); i++) {
            if (lowGroup.charAt(i) == '0') {
                continue;
            }
            lowWord = spell(Long.parseLong(lowGroup));
            // The joiner depends on whether the lower part already contains " e ": 1002500000
            // gives " un miliardo, due milioni e cinquecentomila", and otherwise " e " joins the
            // parts.
            if (lowWord.contains(String.format(Locale.ROOT, " %s ", "e"))) {
                scale += ", ";
            } else {
                scale += " e ";
            }
            break;
        }
        return StringUtils.concat("", highWord, scale, lowWord);
    }

    /**
     * Magnitudes below LargeNumbers.maxLong go through spell as a long; larger ones are spelled
     * straight from their decimal string.
     */
    private String spellBigInteger(BigInteger bigInteger) {
        String text;
        if (bigInteger.abs().compareTo(LargeNumbers.maxLong) == -1) {
            text = spell(bigInteger.longValue());
        } else {
            text = accentFinalTre(spellLargeNumber(bigInteger.toString()));
        }
        return text;
    }

    /**
     * position and i advance together, so each substring is a single digit. Each digit is
     * verbalized on its own with the same meta and the digits are joined by spaces: "05" -> "zero
     * cinque".
     */
    private String spellDigits(String digits, GrammarMeta meta) {
        StringBuilder sb = new StringBuilder();
        int length = digits.length();
        int position = 0;
        for (int i = 0; i < length; i++, position++) {
            sb.append(verbalize(Long.parseLong(i + 1 < length ? digits.substring(position, i + 1)
                    : digits.substring(position, length)), meta));
            if (i + 1 < length)
                sb.append(" ");
        }
        return sb.toString();
    }

    private String ordinalWord(long number, Gender gender, boolean plural) {
        long units100a = number % 100;
        String ending = genderEnding(gender, plural);
        // noTens is false for last two digits 11 to 19. Their spelling ends in a teen word and
        // takes the general rule: 113 -> "centotredicesimo".
        boolean noTens = units100a >= 20 || units100a <= 10;
        String text;
        if (number < 0) {
            text = "meno " + ordinalWord(-number, gender, plural);
        } else if (number < 20) {
            text = ordinals[(int) number] + ending;
        } else if (noTens && units100a % 10 == 3) {
            String root = spell(number);
            root = root.substring(0, root.length() - 1) + "eesim";
            text = root + ending;
        } else if (noTens && units100a % 10 == 6) {
            text = spell(number) + "esim" + ending;
        } else {
            // The general rule drops the final vowel before "esim": 25 -> "venticinquesimo".
            String root = spell(number);
            root = root.substring(0, root.length() - 1);
            String suffix = "esim";
            // "mila" loses its "a" to become "mil" and then gets a doubled l: 2000 ->
            // "duemillesimo".
            if (root.substring(root.length() - 3).equals("mil")) {
                root += "l";
            }
            text = root + suffix + ending;
        }
        return text;
    }

    /**
     * Returns an empty string for magnitudes at or above LargeNumbers.maxLong.
     */
    private String ordinalBigInteger(BigInteger bigInteger, Gender gender, boolean plural) {
        String text = "";
        if (bigInteger.abs().compareTo(LargeNumbers.maxLong) == -1) {
            text = ordinalWord(bigInteger.longValue(), gender, plural);
        }
        return text;
    }

    @Override
    public String verbalize(long number, GrammarMeta meta) {
        // A false animate flag selects the ordinal path, and a count above 1 selects plural
        // endings.
        boolean ordinal = !meta.getAnimate();
        String text;
        if (ordinal) {
            text = ordinalWord(number, meta.getGender(), meta.getCount() > 1);
        } else {
            text = spell(number);
            // Only the exact word "uno", the number 1, takes this branch; 21 spells "ventuno" and
            // gets count 2. The count is written into the caller's meta for later agreement, and a
            // non-feminine 1 becomes "un" when the meta text is non-empty.
            if (text.equals("uno")) {
                meta.setCount(1);
                switch (meta.getGender()) {
                    case FEMININE:
                        text = "una";
                        break;
                    default:
                        if (meta.getText().isEmpty()) {
                            text = "uno";
                            break;
                        } else {
                            text = "un";
                            break;
                        }
                }
            } else {
                meta.setCount(2);
            }
        }
        return text;
    }

    /**
     * Mirrors verbalize for BigInteger, with the same ordinal choice and the same writes to the
     * meta.
     */
    public String verbalizeBigInteger(BigInteger bigInteger, GrammarMeta meta) {
        if (!meta.getAnimate()) {
            return ordinalBigInteger(bigInteger, meta.getGender(), meta.getCount() > 1);
        }
        String text = spellBigInteger(bigInteger);
        if (text.equals("uno")) {
            meta.setCount(1);
            switch (meta.getGender()) {
                case FEMININE:
                    text = "una";
                    break;
                default:
                    if (meta.getText().isEmpty()) {
                        text = "uno";
                        break;
                    } else {
                        text = "un";
                        break;
                    }
            }
        } else {
            meta.setCount(2);
        }
        return text;
    }

    /**
     * Both parts arrive as digit strings, and Integer.parseInt throws for text that isn't numeric
     * or is out of int range.
     */
    public String verbalizeDecimal(String intPart, String decPart, String decimalSeparator, boolean
            omitSign) {
        Objects.requireNonNull(intPart);
        Objects.requireNonNull(decPart);
        Objects.requireNonNull(decimalSeparator);
        String text = "";
        String separatorWord;
        String negative = "";
        // The minus word is added whenever omitSign is false, regardless of intPart, whose own
        // sign is dropped below.
        if (!omitSign) {
            negative = "meno ";
        }
        if (!intPart.isEmpty()) {
            long nInt = Long.parseLong(intPart);
            if (nInt < 0) {
                nInt = -nInt;
            }
            text += verbalize(nInt, new GrammarMeta(true, Gender.NEUTER, 0));
        }
        String tail = "";
        if (!decPart.isEmpty()) {
            // Decimals with a leading zero or more than three digits are read digit by digit ("05"
            // -> "zero cinque"); the rest are read as one number ("25" -> "venticinque").
            if (decPart.startsWith("0") || decPart.length() > 3) {
                tail = spellDigits(decPart, new GrammarMeta(true, Gender.MASCULINE, 0));
            } else {
                tail = verbalize(Integer.parseInt(decPart), new GrammarMeta(true, Gender.MASCULINE, 0));
            }
        }
        // A comma selects "virgola" and any other separator "punto". The word is used only when a
        // decimal tail exists: "3", "14", "," with omitSign true gives "tre virgola quattordici".
        separatorWord = (decimalSeparator.equals(",") ? " virgola " : " punto ");
        String sep = tail.isEmpty() ? "" : separatorWord + tail;
        text = negative + text + sep;
        return text;
    }
}
