/*
 * Finds phone numbers that start with a known country calling code and rewrites each one as its
 * characters separated by spaces. The constructor fills the shared code table and builds the
 * search pattern from its keys. normalizePhone then takes a match, strips spaces, parentheses and
 * dashes, and accepts it only if a code of one to three digits leaves a remainder whose length
 * falls in that code's range. Any match that fails these checks is returned as it was.
 */
package numeric;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.tts.util.StringUtils;

public class PhoneNumberNormalizer {

    // country calling code -> {minimum, maximum} length of the rest of the number
    public static Map<String, int[]> countryNumberLengths;

    public Pattern pattern;

    public PhoneNumberNormalizer() {
        // The map is static, so every new instance replaces the table shared by all instances, and
        // buildPattern reads that shared table.
        countryNumberLengths = new HashMap<String, int[]>();

        countryNumberLengths.put("30", new int[]{10, 10});
        countryNumberLengths.put("31", new int[]{9, 9});
        countryNumberLengths.put("32", new int[]{8, 10});
        countryNumberLengths.put("33", new int[]{9, 9});
        countryNumberLengths.put("34", new int[]{9, 9});
        countryNumberLengths.put("36", new int[]{8, 9});
        countryNumberLengths.put("39", new int[]{8, 12});
        countryNumberLengths.put("40", new int[]{9, 9});
        countryNumberLengths.put("43", new int[]{4, 13});
        countryNumberLengths.put("44", new int[]{9, 10});
        countryNumberLengths.put("45", new int[]{8, 8});
        countryNumberLengths.put("46", new int[]{6, 9});
        countryNumberLengths.put("47", new int[]{8, 8});
        countryNumberLengths.put("48", new int[]{9, 9});
        countryNumberLengths.put("49", new int[]{9, 12});

        countryNumberLengths.put("350", new int[]{8, 8});
        countryNumberLengths.put("351", new int[]{9, 9});
        countryNumberLengths.put("352", new int[]{8, 9});
        countryNumberLengths.put("353", new int[]{7, 9});
        countryNumberLengths.put("354", new int[]{7, 9});
        countryNumberLengths.put("356", new int[]{8, 8});
        countryNumberLengths.put("357", new int[]{8, 8});
        countryNumberLengths.put("358", new int[]{7, 12});
        countryNumberLengths.put("359", new int[]{7, 9});
        countryNumberLengths.put("370", new int[]{8, 8});
        countryNumberLengths.put("371", new int[]{8, 8});
        countryNumberLengths.put("372", new int[]{7, 8});
        countryNumberLengths.put("385", new int[]{8, 9});
        countryNumberLengths.put("386", new int[]{8, 8});

        countryNumberLengths.put("420", new int[]{9, 9});
        countryNumberLengths.put("421", new int[]{9, 9});
        countryNumberLengths.put("423", new int[]{7, 7});

        countryNumberLengths.put("7", new int[]{10, 10});
        countryNumberLengths.put("41", new int[]{9, 9});
        countryNumberLengths.put("90", new int[]{10, 10});

        countryNumberLengths.put("355", new int[]{8, 9});
        countryNumberLengths.put("373", new int[]{8, 8});
        countryNumberLengths.put("374", new int[]{8, 8});
        countryNumberLengths.put("375", new int[]{9, 9});
        countryNumberLengths.put("376", new int[]{6, 6});
        countryNumberLengths.put("377", new int[]{8, 9});
        countryNumberLengths.put("380", new int[]{9, 9});
        countryNumberLengths.put("381", new int[]{8, 10});
        countryNumberLengths.put("382", new int[]{8, 8});
        countryNumberLengths.put("387", new int[]{8, 8});
        countryNumberLengths.put("389", new int[]{8, 8});
        countryNumberLengths.put("994", new int[]{9, 9});
        countryNumberLengths.put("995", new int[]{9, 9});

        this.pattern = this.buildPattern();
    }

    private Pattern buildPattern() {
        // The pattern is an optional plus, a word boundary, one code, then three or more digits,
        // plus signs, whitespace characters, dashes or parentheses. Because that tail also takes
        // digits, where the match ends does not depend on which code the alternation tries first,
        // so the unordered keySet does not change the matched text. The tail can also swallow
        // following digit groups, but a match never ends in whitespace.
        return Pattern.compile(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("\\+?\\b(").append(StringUtils
                .join("|", countryNumberLengths.keySet())).append(")[\\d+\\s\\-()]{3,}(?<!\\s)").toString());
    }

    private String spaceDigits(String input) {
        // Each single character of the input, digits and any plus sign alike, is passed to
        // StringUtils.concat with a space as the separator.
        return StringUtils.concat(" ", input.split(""));
    }

    public Pattern getPattern() {
        return this.pattern;
    }

    public String normalizePhone(Matcher m) {

        String number = m.group(0);
        // Only the plain space character is removed here. Tabs or other whitespace the pattern let
        // in stay in implode and count toward its length.
        String implode = StringUtils.concat("", number.split(" ")).replaceAll("[()\\-]", "");

        // discard too short numbers
        if (implode.length() < 6) {
            return m.group(0);
        }

        // the country code lookup ignores a leading plus
        String digits;
        if (implode.charAt(0) == 0x2b) {
            digits = implode.substring(1);
        } else {
            digits = implode;
        }

        // Tries codes of one, two and three digits and takes the first whose remainder fits;
        // digits has at least five characters here, so every substring stays in range. For "+34
        // 912 345 678", implode is "+34912345678" and digits is "34912345678". "3" is not a key,
        // while "34" leaves "912345678" of length 9, within {9, 9}, so the result is spaceDigits
        // of implode, plus sign included.
        for (int a = 1; a <= 3; ++a) {
            String country = digits.substring(0, a);
            String subNumber = digits.substring(a);

            if (countryNumberLengths.containsKey(country)
                    && subNumber.length() >= countryNumberLengths.get(country)[0]
                    && subNumber.length() <= countryNumberLengths.get(country)[1]) {
                return this.spaceDigits(implode);
            }
        }

        // Reached when no code length fits, for example when the remainder is too short or too
        // long for its code.
        return m.group(0);
    }
}
