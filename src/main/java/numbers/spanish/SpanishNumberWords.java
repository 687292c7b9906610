/*
 * Supplies Spanish-specific rules to the inherited number milafen. These cover word lists,
 * month names, regex fragments for letters and separators, and the assembly of times, dates,
 * ranges and decimals into Spanish phrases. The inherited numToWords milafen turns the numbers
 * themselves into words. It receives a GenderedAnimacy so it can choose gendered forms, and
 * genderOf and numberMetaOf derive that gender from a noun. verbalizeTime and verbalizeDate call
 * numToWords and then plural for the unit word, while verbalizeDouble formats a double and hands
 * its two halves to verbalizeDecimal. The static word sets and patterns are shared by all
 * instances and read by genderOf and plural.
 */
package numbers.spanish;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import lang.numwords.SpanishMilafen;
import lang.rules.LanguageData;

/**
 * Spanish language rules for number verbalization.
 * It has methods for adding an "s" or "es" to words in order to create their plural forms, to check if words have accents,
 * to find the grammatical gender of words and to create the verbal form of floating point numbers, dates and times.
 */
public class SpanishNumberWords extends AbstractNumberMilafen<GenderedAnimacy, SpanishMilafen> {

    /**
     * Function words and common adverbs, looked up by exact, case-sensitive match, so entries
     * count only as written, capitals included.
     */
    public final static Set<String> stopWords = new HashSet<>(Arrays.asList(new String[]{"a", "ante", "bajo", "cabe",
            "con", "contra", "de", "desde", "durante", "en", "entre", "hacia", "hasta", "mediante", "para", "por",
            "seg\u00fan", "sin", "sobre", "tras", "versus", "y", "e", "ni", "no", "tanto", "as\u00ed", "igual", "lo",
            "pero", "mas", "sino", "mientras", "u", "o", "bien", "ya", "sea", "fuera", "porque", "dado", "visto",
            "pues", "como", "si", "que", "aunque", "aun", "salvo", "cada", "luego", "conque", "el", "los", "la", "las",
            "un", "uno", "unos", "una", "unas", "al", "del", "Ayer", "hoy", "nunca", "ahora", "frecuentemente", "antes",
            "Aqu\u00ed", "ah\u00ed", "all\u00ed", "all\u00e1", "ac\u00e1", "cerca", "lejos", "arriba", "abajo",
            "delante", "detr\u00e1s", "enfrente", "encima", "debajo", "donde", "mal", "cuidadosamente", "mejor", "peor",
            "Mucho", "poco", "m\u00e1s", "menos", "bastante", "nada", "cuanto", "S\u00ed", "bueno", "obviamente",
            "tambi\u00e9n", "tampoco", "apenas", "jam\u00e1s", "Quiz\u00e1", "probablemente", "seguramente", "acaso",
            "Dem\u00e1s", "inclusive", "a\u00fan", "adem\u00e1s", "aparte", "incluso", "entonces", "es", "esto", "vale",
            "mira", "oye", "este", "casi", "f\u00edjate", "me", "vaya", "qu\u00e9"}));

    /**
     * Nouns, singular and plural, that genderOf reports as feminine before any ending rule runs;
     * e.g. "mano" ends in "o", which the masculine pattern would otherwise catch.
     */
    public final static Set<String> feminineExceptions = new HashSet<>(Arrays.asList(new String[]{"foto", "mano",
            "radio", "moto", "dinamo", "disco", "libido", "polio", "flor", "mujer", "coliflor", "labor", "tos", "miel",
            "sal", "c\u00e1rcel", "imagen", "noche", "parte", "gente", "tarde", "clase", "nieve", "nube", "fuente",
            "sangre", "fotos", "manos", "r\u00e1dios", "motos", "dinamos", "discos", "libidos", "polios", "flores",
            "mujeres", "coliflores", "labores", "toses", "mieles", "sales", "c\u00e1rceles", "im\u00e1genes", "noches",
            "partes", "tardes", "clases", "nieves", "nubes", "fuentes", "especie", "especies"}));

    /**
     * Nouns that genderOf reports as masculine despite endings such as "a" that aEndingPattern
     * would treat as feminine, e.g. "problema"; checked after feminineExceptions, so a word in
     * both sets would come out feminine.
     */
    public final static Set<String> masculineExceptions = new HashSet<>(Arrays.asList(new String[]{"d\u00eda",
            "sof\u00e1", "tranv\u00eda", "pijama", "cura", "planeta", "cometa", "mediod\u00eda", "nirvana", "Papa",
            "acta", "an\u00e1lisis", "\u00e9nfasis", "pie", "cima", "trama", "sistema", "programa", "tema", "diploma",
            "fantasma", "idioma", "clima", "problema", "drama", "poema", "s\u00edntoma", "aroma", "carisma", "dilema",
            "cisma", "diafragma", "dogma", "emblema", "enigma", "esquema", "estigma", "hematoma", "karma", "lema",
            "lexema", "mapa", "prisma", "sofisma", "telegrama", "tema", "teorema", "trauma", "electrocardiograma",
            "d\u00edas", "sof\u00e1s", "tranv\u00edas", "pijamas", "curas", "planetas", "cometas", "mediod\u00edas",
            "nirvanas", "Papas", "actas", "an\u00e1lisis", "\u00e9nfasis", "pies", "cimas", "tramas", "sistemas",
            "programas", "temas", "diplomas", "fantasmas", "idiomas", "climas", "problemas", "dramas", "poemas",
            "s\u00edntomas", "aromas", "carismas", "dilemas", "cismas", "diafragmas", "dogmas", "emblemas", "enigmas",
            "esquemas", "estigmas", "hematomas", "karmas", "lemas", "lexemas", "mapas", "prismas", "sofismas",
            "telegramas", "temas", "teoremas", "traumas", "electrocardiogramas"}));

    /**
     * Indexed by month minus one, so verbalizeDayOfMonth expects months 1 to 12; 1 gives "enero".
     */
    public final static String[] fullMonthNames = new String[]{
            "enero",
            "febrero",
            "marzo",
            "abril",
            "mayo",
            "junio",
            "julio",
            "agosto",
            "septiembre",
            "octubre",
            "noviembre",
            "diciembre"
    };

    /**
     * Regular-expression fragments rather than plain words: "\\.?" makes a trailing period
     * optional, so "feb\\.?" matches both "feb" and "feb.".
     */
    public final static String[] abbreviatedMonths = new String[]{
            "en\\.?",
            "ene",
            "feb\\.?",
            "febr\\.?",
            "marzo",
            "mar\\.?",
            "mzo\\.?",
            "abr\\.?",
            "mayo",
            "may\\.?",
            "my\\.?",
            "jun\\.?",
            "jul\\.?",
            "ag\\.?",
            "agt\\.?",
            "agto\\.?",
            "set\\.?",
            "sept\\.?",
            "setbre\\.?",
            "oct\\.?",
            "nov\\.?",
            "novbre\\.?",
            "dic\\.?",
            "dicbre\\.?"
    };

    /**
     * Used with find() and anchored by $, so it acts as a suffix test; it runs before
     * masculineEndingPattern, which is why "ciones" wins over the plain final "s".
     */
    public final static Pattern feminineEndingPattern = Pattern.compile(
            "(ci\u00f3n|si\u00f3n|umbre|is|ie|ciones|siones|umbres|as|des)$");

    /**
     * A word ending in "a" never matches here and falls through to aEndingPattern.
     */
    public final static Pattern masculineEndingPattern = Pattern.compile(
            "([orslne\u00e9u\u00fai\u00ed]|os|es)$");

    /**
     * Last rule before the masculine default: a final a, á or d means feminine, e.g. "ciudad".
     */
    public final static Pattern aEndingPattern = Pattern.compile(
            "[a\u00e1d]$");

    /**
     * Endings for which plural adds only "s": o, a, e (plain or accented), b, c, f, g, k, m, p, q,
     * t and "ch"; every other ending takes "es".
     */
    public final static Pattern pluralAddsSPattern = Pattern.compile(
            "([o\u00f3a\u00e1e\u00e9bcfgkmpqt]|ch)$");

    /**
     * Filled once in the constructor from the inherited currencyWordSet().
     */
    public final Set<String> wordSet; //The list of words

    /**
     * Creates a SpanishNumberWords with a given context and number milafen.
     * @param context - The language context.
     * @param rules - The milafen that turns numbers into words.
     */
    public SpanishNumberWords(LanguageData context, SpanishMilafen rules){
        super(context, rules);
        wordSet = currencyWordSet();
    }

    public boolean hasAccent(String w) {
        // Whole-string match: true only when the text has nothing but ASCII letters and the listed
        // accented or umlauted vowels, with at least one of the latter; "está" is true, "casa"
        // false, and "año" false because ñ is in neither class.
        return w.matches("([A-Za-z]*[\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc][A-Za-z]*)+");
    }

    public String[] allMonthNames() {
        // Full names come first (12 entries), then the 24 abbreviation fragments, giving 36; the
        // abbreviations keep their regex syntax, so the array mixes plain words and patterns.
        String[] months = new String[monthNames3().length + getAbbreviatedMonths().length];
        System.arraycopy(monthNames3(), 0, months, 0, monthNames3().length);
        System.arraycopy(getAbbreviatedMonths(), 0, months, monthNames3().length, getAbbreviatedMonths().length);
        return months;
    }

    @Override
    public String verbalizeDate(int day, int month, int year) {
        // The month must be 1 to 12 because verbalizeDayOfMonth indexes fullMonthNames with it.
        return verbalizeDayOfMonth(day, month) + " del a\u00f1o " + verbalizeYear(year);
    }

    @Override
    public String verbalizeRange(String from, String to) {
        // The endpoints are inserted as given, with no further verbalization.
        return String.format(Locale.ENGLISH, "de %s a %s", from, to);
    }

    @Override
    public String verbalizeTime(Integer hours, Integer minutes, Integer seconds) {
        StringBuilder sb = new StringBuilder();
        // Hours are mandatory: null or any value outside 0 to 23 throws before anything is
        // appended. The feminine form agrees with "hora".
        if (hours != null && hours >= 0 && hours < 24) {
            sb.append(numberConverter.verbalize(hours, new GenderedAnimacy(true, Gender.FEMININE)));
            // plural leaves "hora" unchanged only for 1, so 0 and 2 to 23 give "horas".
            sb.append(" ").append(plural("hora", hours));
        } else {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Illegal number of hours, it is %s.", hours));
        }
        // Minutes are written only when present and either non-zero or followed by seconds; (14,
        // 0, null) yields just the hours, while (14, 0, 5) spells out zero minutes before the
        // seconds. Seconds are never read when minutes is null.
        if (minutes != null && (minutes != 0 || seconds != null)) {
            if (minutes >= 0 && minutes < 60) {
                // The unit is passed with its leading space, so the separator comes back together
                // with the unit word.
                sb.append(" ").append(numberConverter.verbalize(minutes, new GenderedAnimacy(true, Gender.MASCULINE))).append(plural(" minuto", minutes));
                if (seconds != null) {
                    if (seconds >= 0 && seconds < 60) {
                        // Seconds end the phrase, so the method returns here instead of reaching
                        // the final toString.
                        return sb.append(" ").append(numberConverter.verbalize(seconds, new GenderedAnimacy(true, Gender.MASCULINE))).append(plural(" segundo", seconds)).toString();
                    } else {
                        throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Illegal number of seconds, it is %s.", seconds));
                    }
                }
            } else {
                throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Illegal number of minutes, it is %s.", minutes));
            }
        }
        return sb.toString();
    }

    @Override
    public String verbalizeYear(int year) {
        return numberConverter.verbalize(year, new GenderedAnimacy(true, Gender.NEUTER));
    }

    @Override
    public String[] monthNames3() {
        return fullMonthNames;
    }

    @Override
    public String perWord() {
        return "por";
    }

    public String[] getAbbreviatedMonths() {
        return abbreviatedMonths;
    }

    @Override
    public String unsupportedOperation() {
        // Always throws, so it never returns a value.
        throw new UnsupportedOperationException();
    }

    @Override
    public GenderedAnimacy numberMetaOf(String numberWord) {
        // Animacy is always true; only the gender varies, taken from genderOf.
        return new GenderedAnimacy(true, genderOf(numberWord));
    }

    public String verbalizeDayOfMonth(int day, int month) {
        // Month is 1-based: month 3 reads fullMonthNames[2], "marzo", and a month outside 1 to 12
        // throws ArrayIndexOutOfBoundsException.
        return numberConverter.verbalize(day, new GenderedAnimacy(true, Gender.NEUTER)) + " de " + fullMonthNames[month-1];
    }

    @Override
    public String verbalizeDecimal(String first, String second, GenderedAnimacy meta) {
        StringBuilder sb = new StringBuilder();
        boolean hasDecimal = second != null && !second.equals("");
        if (hasDecimal) {
            new GenderedAnimacy(true, Gender.MASCULINE);
        }
        // The integer part is optional: first "" with second "5" gives only "punto" and the
        // digits. When present, it is parsed as a long, so non-numeric text throws
        // NumberFormatException, and it is always followed by a space.
        if (first != null && !first.equals("")) {
            sb.append(numberConverter.verbalize(Long.parseLong(first), meta));
            sb.append(" ");
        }
        if (hasDecimal) {
            sb.append("punto");
            sb.append(" ");
            // Index 2 is passed when there are at most two fractional digits and 1 when there are
            // more; "25" passes 2, "125" passes 1.
            sb.append(verbalizeDigits(second, second.length()>2?1:2, new GenderedAnimacy(true, Gender.NEUTER)));
        }
        return sb.toString();
    }

    /**
     * Returns the verbalized representation of a double in alphanumeric form.
     * @param d - The double whose verbalized representation is wanted.
     * @param meta - The gender and animacy meta used for the integer part.
     * @return The verbalized representation of a double in alphanumeric form.
     */
    public String verbalizeDouble(double d, GenderedAnimacy meta) {
        // Locale.ENGLISH guarantees the period that the split relies on; %f prints six fractional
        // digits, so 3.5 becomes "3.500000".
        String[] arr = String.format(Locale.ENGLISH, "%f", d).split("\\.");
        // Trailing zeros are stripped, so 3.5 passes "3" and "5", while 2.0 passes an empty
        // fraction and yields only the integer words and a space.
        return verbalizeDecimal(arr[0], (arr.length > 1? arr[1] : "").replaceAll("0+$", ""), meta);
    }

    /**
     * Returns the regular expression for all uppercase letters in Spanish.
     * @return The regular expression for all uppercase letters in Spanish.
     */
    @Override
    public String allUpperCaseCharactersReg(){
        // Character-class content without brackets, so callers can place it inside their own
        // [...]; it covers ASCII capitals plus the accented vowels, Ü and Ñ.
        return "A-Z\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00d1";
    }

    /**
     * Returns the list element separator of Spanish.
     * @return The list element separator of Spanish.
     */
    @Override
    public String listSeparator(){
        return ", ";
    }

    /**
     * Returns the regular expression for all lowercase letters in Spanish.
     * @return The regular expression for all lowercase letters in Spanish.
     */
    @Override
    public String allLowerCaseCharactersReg() {
        // Unbracketed lowercase counterpart, including ñ.
        return "a-z\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00f1";
    }

    /**
     * Returns the regular expression for digit separators in Spanish.
     * @return The regular expression for digit separators in Spanish.
     */
    @Override
    public String digitSeparatorReg(){
        return "[,.]";
    }

    @Override
    public String floatingPointSymbolReg(){
        return "";
    }

    @Override
    public String floatingPointWord(){
        // The same word that verbalizeDecimal writes between the integer and fractional parts.
        return "punto";
    }

    /**
     * Returns the string used to separate words in Spanish.
     * @return The string used to separate words in Spanish.
     */
    @Override
    public String wordSeparator(){
        return " ";
    }

    /**
     * Finds the grammatical gender (masculine or feminine) of a Spanish string.
     * @param word - The string whose grammatical gender is to be determined.
     * @return The grammatical gender of the Spanish string.
     */
    public Gender genderOf(String word) {
        // Only the first word of a phrase decides the gender, e.g. "mano derecha" is judged by
        // "mano".
        if(word.contains(" ")){
            word = word.split(" ")[0];
        }
        // The exception sets are consulted first and by exact, case-sensitive match, so "Mano"
        // skips them and goes by its ending.
        if (feminineExceptions.contains(word)) {
            return Gender.FEMININE;
        }
        if (masculineExceptions.contains(word)) {
            return Gender.MASCULINE;
        }
        // Feminine endings are tested before masculine ones because "canciones" also ends in "s";
        // "casa" matches neither pattern and reaches aEndingPattern.
        if (feminineEndingPattern.matcher(word).find()) {
            return Gender.FEMININE;
        }
        if (masculineEndingPattern.matcher(word).find()) {
            return Gender.MASCULINE;
        }
        if (aEndingPattern.matcher(word).find()) {
            return Gender.FEMININE;
        }
        // Anything unmatched, such as "reloj", defaults to masculine.
        return Gender.MASCULINE;
    }

    @Override
    public String spellUppercaseWordCharacterwise(String word) {
        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendTwo(new StringBuilder(), super.spellUppercaseWordCharacterwise(word), ",");
    }

    /**
     * Return the plural form of a Spanish word in relation with a given number.
     * For example, if the given word was "compra", then the methods returns:
     *<br> - words.spanish.plural("compra", 1) -> "compra"
     *<br> - words.spanish.plural("compra", 4) -> "compras"
     *<br> - words.spanish.plural("compra", 0) -> "compras"
     * @param word - The Spanish word.
     * @param number - The given number.
     * @return The plural form of the word.
     */
    @Override
    public String plural(String word, int number) {
        if (number == 1) {
            return word;
        } else if (number <= 1 && number != 0) {
            throw new IllegalArgumentException("Plural form with negative number.");
        } else {
            // "hora" ends in "a" and takes the "s" branch, while "flor" ends in "r" and takes the
            // "es" branch.
            if (pluralAddsSPattern.matcher(word).find()) {
                return com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatTwo(word, "s");
            } else {
                return com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatTwo(word, "es");
            }
        }
    }
}
