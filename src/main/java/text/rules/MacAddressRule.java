/*
 * Reads MAC addresses aloud. A match of six two-hex-digit groups is split on colons, and each
 * group is spoken either as one two-digit number or as two separate characters, with a
 * caller-given separator between groups.
 */
package text.rules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;

public abstract class MacAddressRule extends TypedPatternApplier
{
    /**
     * Six copies of the two-character class joined by ":\\s?", so one optional whitespace
     * character may follow each colon, as in "00:1A: 2b:3C:4d:5E".
     */
    public static final String macPattern = StringUtils.join(":\\s?", Collections.nCopies(6, "[0-9A-Fa-f][0-9A-Fa-f]"));

    public MacAddressRule(LanguageRules milafen)
    {
        super(milafen);
        // The lookbehind and lookahead need a non-word character on both sides, so an address at
        // the very start or end of the text does not match.
        setPattern(String.format(Locale.ENGLISH, "(?<=\\W)(%s)(?=\\W)", macPattern));
    }

    public String spellOutGroup(String string, BaseNumberMeta meta)
    {
        // Strings shorter than two characters are returned unchanged.
        if(string.length() <= 1)
        {
            return string;
        }
        char chr0 = string.charAt(0);
        char chr1 = string.charAt(1);
        // Two digits with a nonzero first digit are read as one number, so "42" gives the words
        // for 42, while "07" falls through.
        if(Character.isDigit(chr0) && Character.isDigit(chr1) && Long.parseLong(String.valueOf(chr0)) != 0L)
        {
            long value = Long.parseLong(string);
            return milafen.numberToWords().verbalize(value, meta);
        }
        // Otherwise each character is read alone: "07" gives the words for 0 and for 7, and "1A"
        // gives the words for 1 and spellChar('A').
        return StringUtils.concat(" ",
                Character.isDigit(chr0) ? milafen.numberToWords().verbalize(Long.parseLong(String.valueOf(chr0)), meta) : spellChar(chr0),
                Character.isDigit(chr1) ? milafen.numberToWords().verbalize(Long.parseLong(String.valueOf(chr1)), meta) : spellChar(chr1)
        );
    }

    public String spellChar(char chr)
    {
        return milafen.spellUppercaseWordCharacterwise(String.valueOf(chr));
    }

    public String spellOutMatch(Matcher matcher, String separator, BaseNumberMeta meta)
    {
        String string = matcher.group(1);
        String[] strArray = string.split(":");
        List<String> list = new ArrayList<>();
        for(int i = 0; i < strArray.length; i++)
        {
            // trim removes the whitespace the pattern allows after a colon.
            String str = strArray[i].trim();
            String spelled = spellOutGroup(str, meta);
            list.add(spelled);
            if(i < strArray.length - 1)
            {
                list.add(separator);
            }
        }
        return StringUtils.join(" ", list);
    }

}
