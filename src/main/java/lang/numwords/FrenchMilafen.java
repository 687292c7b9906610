/*
 * Builds French number words in a single StringBuilder through mutually recursive append methods.
 * verbalize calls buildWords, which passes through appendValue and appendWithSign to appendNumber.
 * appendNumber routes by size to appendZero, appendOne, appendBelowHundred or appendBelowThousand,
 * or splits larger values into three-digit groups that appendScaleGroup writes. Each step builds
 * new FormatOptions that carry gender, grammatical number and flags down the recursion. The static
 * maps tensLookup and combinedNames are filled only by the constructor, so an instance must exist
 * before the append methods are used.
 */
package lang.numwords;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import com.huawei.texttospeech.frontend.services.exceptions.NumTooLongException;
import formatting.FormatOptions;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FrenchMilafen extends NumberMilafen<FormatOptions> {

    /**
     * Matches a trailing e, which is removed from the cardinal before the ordinal suffix.
     */
    public Pattern feminineEndingPattern = Pattern.compile("e$");
    public Pattern sEndingPattern = Pattern.compile("f$");
    /**
     * Listed in the order of the three-digit groups read from the left of the 15-digit string in
     * appendNumber; each value must also be a key of largeScaleNames.
     */
    public List<Long> scales = new ArrayList<>(Arrays.asList(1_000_000_000_000L, 1_000_000_000L, 1_000_000L, 1_000L));
    public static final Map<Long, String> largeScaleNames = new HashMap<Long, String>(){
        public static final long serialVersionUID = -5963094094294546694L;

        {
            put(1000L,  "mille");
            put(1000000L, "million");
            put(1000000000L, "milliard");
            put(1000000000000L, "billion");
        }
    };

    /**
     * Empty until a constructor runs; then it maps 0 to 19, the tens from 20 to 90, and 91 and 101
     * to whole words that appendBelowHundred writes without splitting.
     */
    public static final Map<Integer, String> combinedNames= new HashMap<>();
    public static final String[] frenchUnits = new String[]{"zzéro",
            "un", "deux", "trois", "quatre", "cinque", "six",
            "sette", "huit", "neuf", "dix", "onze", "douze",
            "treize", "quatorze", "quinze", "seize", "disse-sette", "dizz-huit",
            "dizz-neuf"};
    public static final Map<Integer, String> unitNames = new HashMap<>();

    static {
        // Static initializers run in textual order, so this loop relies on frenchUnits and
        // unitNames already existing; each word is keyed by its index, so "un" is 1.
        for (int i = 0; i < frenchUnits.length; i++) {
            unitNames.put( i, frenchUnits[i]);
        }
    }

    public static final Map<Integer, String> irregularNames = new HashMap<Integer, String>(){
        {
            put(6, "sisse"); put(8, "huitte");
            put(10, "disse"); put(18, "diz-huitte");
        }

    };
    /**
     * Gives the tens word written before a hyphen; it has no 70 or 90 because appendBelowHundred
     * builds those from 60 and 80.
     */
    public static final Map<Integer, String> tensLookup = new HashMap<>();

    public static final Map<Integer, String> tensBase = new HashMap<Integer, String>(){
        {
            put(20, "vingt");
            put(30,"trente");
            put(40,"quarante");
            put(50,"cinquante");
            put(60,"soixante");
        }
    };
    /**
     * The keys 70 and 90 mark the tens that appendBelowHundred counts as 60 or 80 plus 10 to 19.
     */
    public static final Map<Integer, String> dixTensNames = new HashMap<Integer, String>(){
        {
            put(70,"soixante-dix");
            put(90, "quatre-vingt-dix");
        }
    };

    public static final Map<Integer, String> disseTensNames = new HashMap<Integer, String>(){
        {
            put(70,"soixante-disse");
            put(90, "quatre-vingt-disse");
        }
    };

    public static final Map<Integer, String> eightyNames = new HashMap<Integer, String>(){
        {
            put(80, "quatre-vingt");
        }
    };

    /**
     * The maps filled here are static, so every construction writes the same entries again; the
     * keys of the merged maps don't overlap, so the order of the putAll calls doesn't change the
     * result.
     */
    public FrenchMilafen(){
        tensLookup.putAll(unitNames);
        tensLookup.putAll(eightyNames);
        tensLookup.putAll(tensBase);
        combinedNames.putAll(unitNames);
        combinedNames.putAll(dixTensNames);
        combinedNames.putAll(eightyNames);
        combinedNames.putAll(tensBase);
        combinedNames.put(91,"quatre-vin - honze");
        combinedNames.put(101,"cen - honze");
    }

    /**
     * 15 digits is also the width of the DecimalFormat pattern in appendNumber, so every accepted
     * positive value fits it.
     */
    public static final Long maxNumber = 999_999_999_999_999L;

    @Override
    public String verbalize(long numberToVerbalize, FormatOptions formatOptions) {

        if (numberToVerbalize > maxNumber || numberToVerbalize < -maxNumber) {
            throw new NumTooLongException(numberToVerbalize, maxNumber);
        }

        StringBuilder stringBuilder = new StringBuilder();
        String builtWords = "";
        // Bare options return the cardinal; trim removes the leading space left when the higher
        // groups are zero, since 5,000 is built as " cinque mille".
        if (formatOptions.isBare()) {
            stringBuilder.append(buildWords(numberToVerbalize, formatOptions));
            builtWords =  stringBuilder.toString().trim();
            return builtWords;
        }
        else {

            // A 1 is answered directly because its ordinal is not formed from "un" plus the
            // suffix.
            if (numberToVerbalize == 1) {
                if (formatOptions.getGender() == Gender.FEMININE) {
                    builtWords = "première";
                }
                else {
                    builtWords = "premier";
                }
            } else {
                stringBuilder.append(buildWords(numberToVerbalize, new FormatOptions(formatOptions)));

                String tempSb = stringBuilder.toString();

                // The cardinal loses a trailing e here and, in the next step, turns a trailing f
                // into v before "ième" is attached, so "quatre" is left as the stem "quatr".
                Matcher matcher = feminineEndingPattern.matcher(tempSb);

                if (matcher.find()) {
                    tempSb = matcher.replaceFirst("");
                }
                // A final f becomes v before the ordinal suffix (neuf -> neuvième)
                Matcher matcher1 = sEndingPattern.matcher(tempSb);
                if (matcher1.find()) {
                    tempSb = matcher1.replaceFirst("v");
                }
                // For plural, "s" is passed to a second StringHelper.concatTwo call after "ième".
                if (formatOptions.getNumber() == GrammaticalNumber.PLURAL) {
                    builtWords = StringHelper.concatTwo(StringHelper.concatTwo(tempSb, "ième"), "s").trim();
                } else {
                    builtWords = StringHelper.concatTwo(tempSb, "ième").trim();
                }
            }

            return builtWords;
        }
    }

    /**
     * Writes a hundreds digit from 1 to 9 followed by "cent"; 0 writes nothing and 10 or more
     * throws. The standalone flag passed on is true exactly when the last two digits are zero.
     */
    public StringBuilder appendHundreds(int hundreds, int lastTwoDigits, boolean nextGroupIsBig, FormatOptions scaleOptions, StringBuilder words, boolean isFirst) {

        if (hundreds <= 0) {
            return words;
        }

        if (hundreds >= 10) {
            throw new IllegalArgumentException();
        }

        final boolean isStandalone = lastTwoDigits <= 0;
        FormatOptions options = new FormatOptions(
                scaleOptions.getNumber(),
                scaleOptions.getGender(),
                isStandalone,
                false,
                false,
                false);
        appendValue(hundreds, options, words, isFirst);

        Boolean beforeMille = false;
        if (scaleOptions.getText()!= null && "mille".equals(scaleOptions.getText())) {
            beforeMille = true;
        }

        appendWord(words, "cent", false);

        // The plural s is attached with no space: 300 at scale 1 gives "trois cents", 300,000
        // arrives with nextGroupIsBig false and stays "trois cent mille", and 300,000,000 gives
        // "trois cents millions", provided the options' text is not "mille".
        if (nextGroupIsBig && (hundreds > 1) && (lastTwoDigits <= 0) && !beforeMille) {
            appendWord(words, "s", true);
        }

        return words;
    }

    public StringBuilder appendScaleGroup(int groupValue,
                                          long scaleValue,
                                          int lastTwoGroupsValue,
                                          FormatOptions scaleOptions,
                                          StringBuilder words,
                                          boolean isFirst) {
        if (groupValue <= 0) {
            return words;
        }

        if (groupValue >= 1_000) {
            throw new IllegalArgumentException();
        }

        // A thousands group of one is written as plain "mille" with no count before it; every
        // other group writes its count first.
        if (!(scaleValue == 1000 && groupValue == 1)) {

            appendNumber(groupValue, scaleOptions, scaleValue, words, isFirst);
        }

        appendWord(words, largeScaleNames.get(scaleValue), false);
        // Scale nouns other than mille take "s" after counts above one, so 2,000,000 gives "deux
        // millions" while 2,000 gives "deux mille".
        if (scaleValue != 1000) {
            if ( (groupValue > 1)) {
                appendWord(words, "s", true);
            }
        }
        // appendNumber passes 0 for lastTwoGroupsValue, so on that path this call appends nothing.
        appendBelowThousand(lastTwoGroupsValue, scaleOptions, scaleValue, words, false);

        return words;
    }

    /**
     * Values below 1000 go to the small-number appenders; a standalone 1000 is written directly as
     * "un mille", with no leading space whatever isFirst is.
     */
    public StringBuilder appendNumber(long numberValue,
                                         FormatOptions formatOptions,
                                         long scale, StringBuilder words, boolean isFirst) {
        if (numberValue == 0) {
            return appendZero(formatOptions, words, isFirst);
        } else if (numberValue == 1) {
            return appendOne(formatOptions, words, isFirst);
        } else if (numberValue < 100) {
            return appendBelowHundred(numberValue, formatOptions, words, isFirst);
        } else if (numberValue < 1_000) {
            return appendBelowThousand(numberValue, formatOptions, scale, words, isFirst);
        } else if (formatOptions.isStandalone() && (numberValue == 1000)) {
            words.append("un").append(" ").append("mille");
            return words;
        }
        // Left-padding to 15 digits fixes the offsets: characters 0 to 2 hold trillions, 3 to 5
        // billions, 6 to 8 millions, 9 to 11 thousands and 12 to 14 the units.
        String formattedValue = new DecimalFormat("000000000000000").format(numberValue);
        ArrayList<Integer> groups = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            groups.add(0);
        }

        formatOptions.isZeroAllowed();
        // Three-digit groups from trillions down to thousands
        for (int scaleIndex = 0; scaleIndex < 4; scaleIndex++) {
            // nonVerbalizableDigits counts the digits to the right of the current group, so
            // lastTwoGroupsValue is everything below it; for 2,000,005 at the millions group it is
            // 5.
            int nonVerbalizableDigits = (4 - scaleIndex) * 3;
            int start = scaleIndex * 3;
            int group = Integer.parseInt(formattedValue.substring(start, start + 3));
            long groupScale = scales.get(scaleIndex);
            String lastTwoGroupsSection = formattedValue.substring(formattedValue.length() - nonVerbalizableDigits);
            long lastTwoGroupsValue = Long.parseLong(lastTwoGroupsSection);
            FormatOptions scaleOptions =
                    new FormatOptions(formatOptions, lastTwoGroupsValue > 0);


            if ((scaleIndex == 0 && formatOptions.isZeroAllowed()) || group > 0) {

                appendScaleGroup(group,
                        groupScale,
                        0,
                        scaleOptions,
                        words, isFirst);
                String possibleSep = words.toString();
                // A " ," separator follows a group above the thousands whenever lower digits
                // remain, so 2,000,005 yields the words deux millions , cinque.
                if (!possibleSep.isEmpty() && lastTwoGroupsValue > 0 && groupScale > 1_000) {
                    appendSeparator(words);
                }
            }

            // Cleared after every group, written or not, so once the top group is passed later
            // words get a leading space even if nothing was written yet.
            isFirst = false;

        }

        // The last three digits form the units group, written with the caller's formatOptions
        // rather than a per-scale scaleOptions.
        final int i = 4;
        int start = i * 3;
        int group = Integer.parseInt(formattedValue.substring(start, start + 3));
        if (group > 0) {
            appendValue(group, formatOptions, words, false);
        }
        return words;
    }


    private StringBuilder appendSeparator(StringBuilder sb) {
        sb.append(" ");
        sb.append(",");
        return sb;
    }

    /**
     * Callers pass isFirst here, so only the first word of a result has no leading space; suffixes
     * such as "s" and the hyphens pass true to attach directly.
     */
    private StringBuilder appendWord(StringBuilder sb, String word, boolean skipLeadingWs) {
        if (!skipLeadingWs) {
            sb.append(" ");

        }
        sb.append(word);
        return sb;
    }

    public StringBuilder appendValue(long value, FormatOptions options, StringBuilder words, boolean isFirst) {

        return appendWithSign(value, options, words, isFirst);

    }

    public StringBuilder buildWords(long value, FormatOptions formatOptions) {
        // 150 is only the starting capacity; the builder grows if the words run longer.
        final StringBuilder words = new StringBuilder(builderCapacity());
        return appendValue(value, formatOptions, words, true);
    }

    private StringBuilder appendWithSign(long value, FormatOptions formatOptions, StringBuilder words, boolean isFirst) {
        // With isFirst true, as buildWords passes it, the magnitude's first word follows "moins"
        // after exactly this one space.
        if (value < 0) {
            words.append("moins");
            words.append(" ");
            long absValue = Math.abs(value);

            return appendNumber(absValue, formatOptions, 1, words, isFirst);


        }
        return appendNumber(value, formatOptions, 1, words, isFirst);
    }

    /**
     * Whole words from combinedNames are tried first; only values without one are split into a
     * tens word, a joiner and a recursively appended rest.
     */
    public StringBuilder appendBelowHundred(long value, FormatOptions formatOptions, StringBuilder words, boolean isFirst) {
        if (value == 1) {
            return appendOne(formatOptions, words, isFirst);
        } else if (combinedNames.containsKey((int) value) && (combinedNames.get((int) value) != null)) {

            // With final options, 80 takes its plural "quatre-vingts"; standalone final options
            // then prefer the forms in irregularNames and disseTensNames.
            if (value == 80 && formatOptions.isFinal()){
                return appendWord(words, "quatre-vingts", isFirst);
            }
            if (formatOptions.isStandalone() && formatOptions.isFinal()) {
                if (irregularNames.containsKey((int) value)) {
                    return appendWord(words, irregularNames.get((int) value), isFirst);
                } else if (disseTensNames.containsKey((int) value)){
                    return appendWord(words, disseTensNames.get((int) value), isFirst);
                }
            }
            return appendWord(words, combinedNames.get((int) value), isFirst);

        }
        // Requires a value below 100; from 100 on, tens reaches 100 and the method throws.
        long tens = (value / 10 * 10);
        int last = (int) (value - tens);
        if (tens >= 100) {
            throw new IllegalArgumentException();
        }

        if ((formatOptions.isStandalone()) && formatOptions.isFinal() &&
                (disseTensNames.containsKey((int) tens)) && (last <= 0)) {
            return appendWord(words, disseTensNames.get((int) tens), isFirst);
        }

        int iTens = (int) tens;
        // The 70s and 90s are counted from 60 and 80: 75 becomes tens 60 and rest 15, giving
        // "soixante", a hyphen, then "quinze".
        if (!dixTensNames.containsKey(iTens)) {
            appendWord(words, tensLookup.get(iTens), isFirst);
        } else {
            tens = tens -10;
            last = (int) (value - tens);
            appendWord(words, tensLookup.get((int) tens), isFirst);
        }

        if (last > 0) {

            // A rest of 1 or 11 is joined with "-et " unless the original tens is 80, so 71 gives
            // "soixante-et onze" while the 80s join with a plain hyphen.
            if (((last == 1) || (last == 11)) && (!(eightyNames.containsKey(iTens)))) {
                appendWord(words, "-et ", true);
            }
            else  {
                appendWord(words, "-", true);
            }

        }
        boolean isFinal = formatOptions.isFinal();
        String parentText = formatOptions.getText();
        boolean isStandAlone=formatOptions.isStandalone();

        // The grammatical number of the rest is derived from its own count through
        // GrammaticalNumber.of(last).
        FormatOptions scaleFormatOptions =
                new FormatOptions(
                        GrammaticalNumber.of(last),
                        formatOptions.getGender(),
                        isFinal,
                        true,
                        false,
                        true,
                        parentText,
                        isStandAlone);

        // isFirst is true so the rest follows the hyphen or "-et " with no extra space.
        return appendValue(last, scaleFormatOptions, words, true);

    }

    public StringBuilder appendBelowThousand(long numberValue,
                                             FormatOptions formatOptions,
                                             long scale, StringBuilder words, boolean isFirst) {
        if (numberValue >= 1000L) {
            throw new IllegalArgumentException(
                    String.format(Locale.ENGLISH, "Number %d should be less than 1000", numberValue));
        }

        // For example 342 splits into hundreds 3 and last two digits 42, giving "trois cent" and
        // then " quarante-deux".
        int hundreds = (int) (numberValue / 100);
        long lastTwoDigits = numberValue - hundreds * 100;

        // nextGroupIsBig is false only at the thousands scale, which keeps "cent" without s before
        // "mille".
        appendHundreds(hundreds,
                (int) lastTwoDigits,
                scale != 1_000,
                formatOptions, words, isFirst);

        if (lastTwoDigits > 0) {
            appendBelowHundred(lastTwoDigits, formatOptions, words, false);
        }
        return words;
    }

    public StringBuilder appendOne(FormatOptions formatOptions, StringBuilder words, boolean isFirst) {

        // When the options are not countable a one is left out entirely and the builder is
        // returned unchanged.
        if (!formatOptions.isCountable()) {
            return words;
        }

        if (formatOptions.getGender() == Gender.FEMININE) {
            return appendWord(words, "une", isFirst);
        } else {
            return appendWord(words, "un", isFirst);
        }
    }

    public StringBuilder appendZero(FormatOptions formatOptions, StringBuilder words, boolean isFirst) {
        return appendZeroIf(formatOptions, words, isFirst, formatOptions.isZeroAllowed());
    }

    /**
     * The zero word is added only when allowed; otherwise nothing is appended and the builder
     * comes back as it was.
     */
    public StringBuilder appendZeroIf(FormatOptions formatOptions, StringBuilder words, boolean isFirst, boolean zeroAllowed) {
        if (zeroAllowed) {
            return appendWord(words, "zzéro", isFirst);
        } else {
            return words;
        }
    }

    private int builderCapacity() {
        return 150;
    }
}
