/*
 * Detects digit runs that begin with a known country code and reads each space-separated block
 * aloud. The constructor builds an alternation from the keys of the source's phone-code map and
 * stores that map in the static phoneCodes, so all instances share the map of the last rule built.
 * formatPhone strips spaces and separators, tries code prefixes of one to three digits and checks
 * the remaining length against that code's bounds. formatDigits, used by PhoneCallRule, verbalizes
 * blocks without any country check.
 */
package app.normalize.italian;

import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import numbers.spanish.PatternSource;

/**
 * Format phone numbers whose country code and length match the known phone codes; other
 * matches are left unchanged.
 */
public class PhoneNumberRule extends BasePatternRule {

    /**
     * Keyed by country code; elements 0 and 1 of each list are the smallest and largest accepted
     * lengths of the digits after the code.
     */
    public static Map<String, List<Integer>> phoneCodes;

    public static final GrammarMeta digitFormatter = new GrammarMeta();

    /**
     * Spaces are not in this set, so block boundaries survive in formatDigits.
     */
    public static final Pattern separators = Pattern.compile("[()\\-.]");

    public PhoneNumberRule(PatternSource source) {
        super(source);
        setPattern(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("\\+?\\b(")
                .append(StringUtils.join("|", source.context().ordinalDict().keySet()))
                .append(")[\\d\\s\\-()]{3,}")
                .append(source.standardPatternEnd()).toString());

        phoneCodes = source.context().ordinalDict();
    }

    @Override
    public String replaceMatch(final Matcher matcher, final String sourceSentence) {
        return formatPhone(matcher, sourceSentence, 0);
    }

    public String formatPhone(Matcher matcher, String sourceSentence, int groupFormat) {
        Objects.requireNonNull(matcher);
        String group = matcher.group(groupFormat);
        String[] splittedFormat = group.split(" ");
        // Joining the space-split pieces with "" drops the spaces, e.g. "+39 06-1234" becomes
        // "+39061234".
        String tmp = separators.matcher(StringUtils.concat("", group.split(" "))).replaceAll("");
        // The length check counts a leading "+", which is removed only afterwards.
        if (tmp.length() < 6)
            return matcher.group(groupFormat);
        else {
            boolean plusCountry = false;
            if (tmp.startsWith("+")) {
                plusCountry = true;
                tmp = tmp.substring(1);
            }
            // try country codes of one to three digits
            for (int i = 1; i <= 3; i++) {
                // At this point tmp keeps at least five characters, so the prefixes of up to three
                // characters cannot run past its end.
                String t = tmp.substring(0, i);
                String c = tmp.substring(i);
                if (phoneCodes.containsKey(t)) {
                    // E.g. if the map held "39" with bounds 6 and 11, "390612345678" at i = 2
                    // leaves "0612345678", whose length of 10 is accepted.
                    if (c.length() >= phoneCodes.get(t).get(0) && c.length() <= phoneCodes.get(t).get(1)) {
                        final var builder = new StringBuilder();
                        for (String s : splittedFormat) {
                            String k = s.replaceAll("\\D", "");
                            int format;
                            // Each original block keeps only its digits; two-digit blocks are read
                            // with format 2 and all others with format 1.
                            if (k.length() == 2)
                                format = 2;
                            else
                                format = 1;
                            builder.append(source.verbalizeDigits(k, format, digitFormatter));
                            builder.append(" ");
                        }
                        String result = builder.toString().trim();
                        return plusCountry ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatTwo("+ ", result) : result;
                    }
                }

            }
        }
        // When no prefix fits, the whole match (group 0) is returned, whatever groupFormat was.
        return matcher.group(0);
    }

    /**
     * E.g. "06 12 345 67" has blocks of length 2, 2, 3 and 2, which are read with formats 2, 2, 1
     * and 1.
     */
    public String formatDigits(String digits) {
        String cleaned = separators.matcher(digits).replaceAll("");
        if (cleaned.isEmpty())
            return "";
        String[] splittedFormat = cleaned.split(" ");
        boolean isDecimal = false;
        int format = 0;
        final var builder = new StringBuilder();

        for (String s : splittedFormat) {
            final var groupFormat = s.length();
            // after a group longer than two digits, every following group uses format 1
            if (groupFormat > 2) {
                format = 1;
                isDecimal = true;
            }
            if (!isDecimal)
                format = groupFormat;
            builder.append(source.verbalizeDigits(s, format, digitFormatter));
            builder.append(" ");
        }
        if (builder.length() == 0)
            return "";
        else {
            // The separator pass removed dots from cleaned, so a sentence-ending ". " from the
            // input is put back here.
            if (digits.endsWith(". "))
                return StringUtils.concat("", builder.toString().trim(), ". ");
            return builder.toString().trim();
        }
    }
}
