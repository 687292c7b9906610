/*
 * Speaks a matched address with four numeric groups. Each group is parsed, spelled out with neuter
 * options and separated from the next by the word punto, while a match with any group outside 0 to
 * 255 is left as written.
 */
package milafen;

import java.util.Locale;
import java.util.regex.Matcher;

import grammar.gender.GenderedAnimacy;
import grammar.gender.Gender;
import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;

/**
 * The milafen for the IP addresses
 *
 * @param <TMilafen> the language rule set type
 */
public class IpAddressApplier<TMilafen extends LanguageRules>
    extends TypedPatternApplier<TMilafen>
{

    /**
     * Static and shared by all instances, so every octet is spoken with the same neuter options.
     */
    public static final GenderedAnimacy neuterOptions = new GenderedAnimacy(true, Gender.NEUTER);

    public IpAddressApplier(TMilafen languageRules)
    {
        super(languageRules);

        String expression = String.format(Locale.ENGLISH,
            "",
            languageRules.standardPatternStart(),
            languageRules.standardPatternEnd()
        );
        setPattern(expression);
    }

    @Override
    public String replaceMatch(Matcher matcher, String match)
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 4; i++)
        {
            // Groups 1 to 4 are expected to be digit strings, since a missing or non-numeric group
            // makes Long.parseLong throw NumberFormatException.
            long number = Long.parseLong(matcher.group(i + 1));
            if (isOutOfRange(number))
            {
                return matcher.group(0);
            }
            stringBuilder.append(milafen.numberToWords().verbalize(number, neuterOptions));
            if (i < 3)
            {
                stringBuilder.append(" ");
                stringBuilder.append("punto");
                stringBuilder.append(" ");
            }
        }
        return stringBuilder.toString();
    }

    private boolean isOutOfRange(long number)
    {
        return number > 255 || number < 0;
    }

}
