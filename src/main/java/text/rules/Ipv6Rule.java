/*
 * Reads IPv6-like addresses aloud. Each colon-separated group is spelled character by character,
 * with digits as number words and hex letters through the milafen, and separator is placed
 * between groups.
 */
package text.rules;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;

public class Ipv6Rule extends TypedPatternApplier
{

    /**
     * Word spoken between spelled groups.
     */
    public final String separator;

    public Ipv6Rule(LanguageRules milafen, String separator)
    {
        super(milafen);
        this.separator = separator;
        Locale locale = Locale.ROOT;
        Object[] objArray = new Object[]{
            milafen.standardPatternStart(),
            "[0-9A-Fa-f]",
            0,
            4,
            ":",
            3,
            7,
            "[0-9A-Fa-f]",
            0,
            4,
            milafen.standardPatternEnd()
        };
        // Expands to start + "([0-9A-Fa-f]{0,4}:){3,7}([0-9A-Fa-f]{0,4})?" + end. Groups may be
        // empty, so "2001:db8::1" matches as "2001:", "db8:", ":" and then "1".
        setPattern(String.format(locale, "%s(%s{%s,%s}%s){%s,%s}(%s{%s,%s})?%s", objArray));
    }

    @Override
    public String replaceMatch(Matcher matcher, String string)
    {
        return formatMatch(matcher);
    }

    public String spellOutDigits(String string, BaseNumberMeta meta)
    {
        // Empty groups produced by "::" come back empty.
        if(string.isEmpty())
        {
            return string;
        } else {
            List<String> list = new ArrayList<>();
            for(int i=0; i < string.length(); i++)
            {
                char chr = string.charAt(i);
                // For "db8" this gives spellChar('d'), spellChar('b') and the words for 8, joined
                // by spaces.
                if(Character.isDigit(string.charAt(i))) {
                    long value = Long.parseLong(String.valueOf(chr));
                    String str = milafen.numberToWords().verbalize(value, meta);
                    list.add(str);
                }
                else
                {
                    list.add(spellChar(chr));
                }
            }
            return StringUtils.join(" ", list);
        }
    }

    public String spellChar(char chr)
    {
        return milafen.spellUppercaseWordCharacterwise(String.valueOf(chr));
    }

    public String spellOutMatch(Matcher matcher, BaseNumberMeta meta)
    {
        String string = matcher.group();
        // "2001:db8::1" splits into "2001", "db8", "" and "1", giving four spelled parts with
        // separator between each. split drops trailing empty parts, so a trailing "::" adds no
        // separator.
        String[] strArray = string.split(":");
        List<String> list = new ArrayList<>();
        for(int i = 0; i < strArray.length; i++)
        {
            String str = spellOutDigits(strArray[i], meta);
            list.add(str);
            if(i < strArray.length - 1)
            {
                list.add(separator);
            }
        }
        return StringUtils.join(" ", list);
    }

    public String formatMatch(Matcher matcher)
    {
        throw null;
    }
}
