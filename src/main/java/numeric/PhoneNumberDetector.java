/*
 * Finds spans that look like phone numbers and rewrites those whose calling code and remaining
 * digit count fit countryCodeRanges into spaced-out single characters. The constructor fills the
 * code table and then compiles the pattern from its keys, so getPattern and normalizeMatch depend
 * on construction having run. A caller scans text with getPattern and passes each Matcher to
 * normalizeMatch, which returns either the spaced form or the matched text unchanged.
 */
package numeric;

import app.tts.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognizer of phone numbers
 */
public class PhoneNumberDetector {
    // Calling code prefix mapped to the allowed length range of the remaining digits
    public static Map<String, int[]> countryCodeRanges;

    /**
     * Compiled once per constructor call from the keys present at that moment.
     */
    public Pattern m;

    /**
     * The map is static, so every new instance replaces the table shared by all instances before
     * building its own pattern from it. Every key is two characters long with an allowed rest
     * length of 9 to 11.
     */
    public PhoneNumberDetector() {
        countryCodeRanges = new HashMap<>();
        countryCodeRanges.put("13", new int[]{9, 11});
        countryCodeRanges.put("14", new int[]{9, 11});
        countryCodeRanges.put("15", new int[]{9, 11});
        countryCodeRanges.put("17", new int[]{9, 11});
        countryCodeRanges.put("18", new int[]{9, 11});
        countryCodeRanges.put("19", new int[]{9, 11});
        countryCodeRanges.put("86", new int[]{9, 11});
        m = buildPattern();
    }

    private Pattern buildPattern() {
        // The regex is an optional plus, a word boundary, the keys as one alternation, then at
        // least three digits, plus signs, whitespace, hyphens or parentheses, so a grouped number
        // such as "138-1234 5678" stays in one match.
        String prefixRegexp = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("\\+?\\b(")
                .append(StringUtils.join("|", countryCodeRanges.keySet()))
                .append(")[\\d+\\s\\-()]{3,}(?<!\\s)").toString();
        return Pattern.compile(prefixRegexp);
    }

    private String spaceDigits(String number) {
        // Splits the number into single characters and hands them to StringUtils.concat with a
        // space; the result is then prefixed with one more space through StringHelper.newBuilder.
        number = StringUtils.concat(" ", number.split(""));
        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" ").append(number).toString();
    }

    public Pattern getPattern() {
        return m;
    }

    public String normalizeMatch(Matcher matcher) {
        String match = matcher.group(0);
        // Spaces are split out, and parentheses and hyphens are stripped, leaving digits and any
        // plus sign.
        String digitString = StringUtils.concat("", match.split(" ")).replaceAll("[()\\-]", "");

        // Fewer than six characters after cleanup is treated as too short, and the match is
        // returned untouched.
        if (digitString.length() < 6) return matcher.group(0);

        String unsignedDigits = digitString;
        // The plus is dropped only for the code lookup; spaceDigits still receives digitString
        // with the plus kept.
        if (digitString.charAt(0) == '+') unsignedDigits = digitString.substring(1);

        // Tries code lengths 1 to 3; unsignedDigits has at least five characters here, so
        // substring(0, 3) cannot overflow. Example: digitString "+8613812345678" gives
        // "8613812345678"; i=2 yields "86" and an 11-digit rest, inside 9..11, so the spaced form
        // is returned.
        for (int i = 1; i <= 3; i++) {
            String countryCode = unsignedDigits.substring(0, i);
            String number = unsignedDigits.substring(i);
            if (countryCodeRanges.containsKey(countryCode)
                    && number.length() >= countryCodeRanges.get(countryCode)[0]
                    && number.length() <= countryCodeRanges.get(countryCode)[1]) {
                return spaceDigits(digitString);
            }
        }

        // No code and length combination fit, so the original matched text is kept.
        return matcher.group(0);
    }
}
