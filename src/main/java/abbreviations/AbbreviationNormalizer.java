/*
 * Builds one regular expression out of every key of the language's shortenings dictionary and
 * replaces each match with that key's dictionary value. The constructor can let a key's first
 * letter also match in upper case, then passes the key through RegexExpander.expand. It stores
 * every resulting string in expansions and adds its quoted form to the alternation. replaceMatch
 * then maps the matched text back through expansions.
 */
package abbreviations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.regex.MatcherUtils;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import text.regex.MatcherReplacer;
import text.regex.RegexExpander;
import text.regex.ReplaceUtils;
import app.tts.util.StringUtils;

/*
Expands abbreviations based on the shortenings dictionary of the milafen.
 */
public class AbbreviationNormalizer extends PatternApplier {

    /**
     * Maps every string produced by RegexExpander.expand to its dictionary value; several strings
     * from one key share a value, and a string produced by two keys keeps the value of the key
     * visited last.
     */
    public final Map<String,String> expansions;

    /**
     * Capital-tolerant matching is the default.
     */
    public AbbreviationNormalizer(LanguageRules context){
        this(context, true);
    }

    @Override
    public String replaceMatch(Matcher m, String original) {
        // The lookup uses the full match, so it finds a value only when that text equals a stored
        // string exactly; otherwise HashMap.get yields null.
        String key = m.group(0);
        return expansions.get(key);
    }

    public AbbreviationNormalizer(LanguageRules language, boolean expandCapitals) {
        super(language);

        Map<String, String> abbreviationDict = language.context().shorteningsDict();

        List<String> patternParts = new ArrayList<String>();

        //Matches a leading lowercase character that is followed by another lowercase character
        Pattern matchCapsParts = Pattern.compile(String.format(Locale.ENGLISH, "^([%s])(?=[%s])",
                language.allLowerCaseCharactersReg(),
                language.allLowerCaseCharactersReg()));

        expansions = new HashMap<String, String>();
        for(Map.Entry<String, String> shortened : abbreviationDict.entrySet()) {
            String key = shortened.getKey();

            //Lets the first character also match in its capitalized form
            if(expandCapitals){
                // Only a key whose first two characters are both lowercase letters of the language
                // is rewritten; a one-letter key, or one that starts in upper case, stays as it
                // is.
                key = ReplaceUtils.replaceMatches(key, matchCapsParts, new MatcherReplacer() {

                    //Replaces the first character of the match with a character class holding its
                    //capital and its lowercase variant
                    @Override
                    public String replace(Matcher m) {
                        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("[").
                                append(m.group(1).toUpperCase(Locale.ENGLISH)).
                                append(m.group(1)).
                                append("]").toString();
                    }
                });
            }

            List<String> expanded = RegexExpander.expand(key);
            for(String abbrevation : expanded) {
                expansions.put(abbrevation, shortened.getValue());
            }

            //Put Expanded shortening to pattern
            List<String> patternExpansions = new ArrayList<String>();
            for(String opt : expanded) {
                // Quoting keeps characters such as '.' inside an abbreviation literal in the final
                // pattern.
                patternExpansions.add(Pattern.quote(opt));
            }
            patternParts.addAll(patternExpansions);
        }

        String[] entries = patternParts.toArray(new String[0]);
        // The order set by longestFirstComparator matters because alternation tries branches in
        // list order, so a short abbreviation listed before a longer one it prefixes would be
        // tried first.
        Arrays.sort(entries, MatcherUtils.longestFirstComparator());

        String pattern = StringUtils.join("|", Arrays.asList(entries));
        setPattern(String.format(Locale.ROOT, "%s(%s)%s",
                language.standardPatternStart(),
                pattern,
                language.standardPatternEnd()));
    }

}
