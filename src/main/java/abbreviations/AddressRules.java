/*
 * Rewrites English address abbreviations in request.text before the inherited dictionary
 * expansion, applying five regex rules in a fixed order, each on the result of the one before.
 */
package abbreviations;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import audio.AudioFrame;
import numbers.spanish.EnglishNumberMilafen;
import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;

public class AddressRules extends AbbreviationRules<EnglishNumberMilafen> {

    public AddressRules(EnglishNumberMilafen language) {
        super(language);
    }

    /**
     * Every pattern needs a non-word character before the match, so a token at the very start of
     * the text is never rewritten.
     */
    public static final Pattern titleDoctorPattern = Pattern.compile("(?<=\\W)(D[Rr])(\\.|\\s)(?=[A-Z])");
    public static final Pattern drivePattern = Pattern.compile("(?<=\\W)([A-Z][a-z]+\\s)(D[Rr]\\.?)(?=\\W)");
    public static final Pattern streetPattern = Pattern.compile("(?<=\\W)([A-Z][a-z]+\\s)([Ss])t\\.?(?=\\W)");
    public static final Pattern saintPattern = Pattern.compile("(?<=\\W)([Ss])t(\\.\\s|\\.|\\s)(?=[A-Z])");
    public final static Pattern feetPattern = Pattern.compile("(?<=\\W)(\\d+(\\,\\d{3})*)(\\.\\d*)?\\s?ft");

    @Override
    public AudioFrame applyRules(AudioFrame request) {
        //Joins a number and "ft", e.g. "100 ft" becomes "100ft"
        request.text = ReplaceUtils.replaceMatches(request.text, feetPattern, new MatcherReplacer() {
            @Override
            public String replace(Matcher m) {
                return m.group(0).replaceAll("\\s", "");
            }
        });

        // The title rule runs before the drive rule, so a 'Dr' followed by a space or dot and then
        // a capital is read as a title: 'Main Dr Elm' becomes 'Main Doctor Elm'.
        request.text = ReplaceUtils.replaceAll2(request.text, titleDoctorPattern, "Doctor ");

        request.text = ReplaceUtils.replaceMatches(request.text, drivePattern, new MatcherReplacer() {
            @Override
            public String replace(Matcher m) {
                return m.group(1) + " Drive";
            }
        });

        // A St preceded by a capitalized word and a space is taken here as street, before the
        // saint rule below can read it as Saint.
        request.text = ReplaceUtils.replaceMatches(request.text, streetPattern, new MatcherReplacer() {
            @Override
            public String replace(Matcher m) {
                return m.group(1) + " street";
            }
        });

        request.text = ReplaceUtils.replaceMatches(request.text, saintPattern, new MatcherReplacer() {
            @Override
            public String replace(Matcher m) {
                // A dot, a space, or a dot plus a space after St are all consumed, so 'St.Louis',
                // 'St Louis' and 'St. Louis' each become 'Saint Louis'.
                return "Saint ";
            }
        });

        return request;
    }
}
