/*
 * Reads web and mail addresses aloud. Group 1 holds the name part with an optional @ part, and
 * group 4 holds the top-level domain. ".com" becomes the com translation, remaining dots between
 * letters or digits become the dot translation, and capitalized words are set off with spaces.
 */
package text.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;
import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;

public class WebAddressRule extends TypedPatternApplier
{

    public static final Pattern comInfixPattern = Pattern.compile("\\.com\\.");
    public static final Pattern comSuffixPattern = Pattern.compile("\\.com$");
    public static final Pattern dotBetweenAlnumPattern = Pattern.compile("(?<=[a-zA-Z0-9])\\.(?=[a-zA-Z0-9])");
    public static final Pattern capitalizedWordPattern = Pattern.compile("([A-Z][a-z]+)");

    public WebAddressRule(LanguageRules milafen)
    {
        super(milafen);
        // Group 2 is greedy but must leave a dot and top-level domain, so for "shop.com.mx" group
        // 1 is "shop.com" and group 4 is "mx".
        setPattern("(([a-zA-Z\\d.]+)(@[a-zA-Z\\d.]+)?)\\.([a-z]{2,}[A-Za-z]*)(\\/\\S*)?");
    }

    @Override
    public String replaceMatch(Matcher matcher, String string)
    {
        String suffix = milafen.context().comLinkTranslation();
        String infix = milafen.context().dotLinkTranslation();
        String match = matcher.group(1);
        String replaceWithSuffix = StringUtils.concat("", infix, suffix);
        // "shop.com" becomes "shop" + infix + suffix.
        match = comSuffixPattern.matcher(match).replaceAll(replaceWithSuffix);
        String replaceWithInfix = StringUtils.concat("", infix, suffix, infix);
        // An inner ".com." becomes infix + suffix + infix, keeping a dot word on both sides.
        match = comInfixPattern.matcher(match).replaceAll(replaceWithInfix);
        String group4 = matcher.group(4);
        // Despite its name, this holds the top-level domain from group 4, replaced by the com
        // translation when it equals "com" in any case; the path in group 5 is not read here.
        String group5 = group4.equalsIgnoreCase("com") ? suffix : group4;
        String group5Translated = StringHelper.concatThree(match, infix, group5);
        String dotTranslation = infix;
        // Runs on the combined string; dots already turned into words are gone, so only the
        // remaining dots between letters or digits are replaced.
        match = dotBetweenAlnumPattern.matcher(group5Translated).replaceAll(dotTranslation);
        return spaceCapitalizedWords(match);
    }

    public String spaceCapitalizedWords(String group5Translated)
    {
        // Each capitalized word such as "Shop" is replaced by the value built from StringHelper.newBuilder(" ") with
        // the word and a trailing space appended.
        return ReplaceUtils.replaceMatches(group5Translated, WebAddressRule.capitalizedWordPattern, new MatcherReplacer() {
            @Override
            public String replace(Matcher matcher)
            {
                return StringHelper.newBuilder(" ").append(matcher.group(0)).append(" ").toString();
            }
        });
    }
}
