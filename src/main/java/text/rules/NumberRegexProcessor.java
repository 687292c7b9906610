package text.rules;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;

/**
 * Reads each standalone run of digits as a number, in the form the language rules give the digits
 * (numberMetaOf); subclasses choose another form through formatMatch.
 */
public class NumberRegexProcessor extends TypedPatternApplier {

    public NumberRegexProcessor(LanguageRules milafen) {
        super(milafen);
        setPattern(milafen.standardPatternStart() + "(\\d+)" + milafen.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher matcher, String string) {
        try {
            return formatMatch(matcher);
        } catch (NumberFormatException e) {
            // digit run too long to read as a number: keep the text as written
            return matcher.group();
        }
    }

    public String formatMatch(Matcher matcher) {
        return spellOutMatch(matcher, milafen.numberMetaOf(matcher.group(1)));
    }

    public String spellOutMatch(Matcher matcher, BaseNumberMeta meta) {
        return milafen.numberToWords().verbalize(Long.parseLong(matcher.group(1)), meta);
    }
}
