/*
 * Turns special symbols into words using the language context's dictionary, whose keys are regular
 * expressions. The constructor expands every key into concrete strings for lookup. It then builds
 * one pattern that tries the sorted tokens isSingleToken rejects before a character class of the
 * ones it accepts. replaceMatch looks up the captured text among the expanded strings and returns
 * its verbalization padded with spaces.
 */
package stages;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import text.regex.RegexExpander;

/**
 * The milafen for the special symbols
 * from the special symbol dictionary of the language context.
 */
public class SpecialSymbolApplier
    extends PatternApplier
{

    /**
     * Keys are the expanded literal strings, not the dictionary regexes, because a match yields
     * literal text.
     */
    public final Map<String, String> symbolMap;

    public SpecialSymbolApplier(LanguageRules milafen)
    {
        super(milafen);
        Map<String, String> symbolVerbalizationMap = milafen.context().specialSymbolDict();
        symbolMap = new HashMap<>();
        for (String regex : symbolVerbalizationMap.keySet())
        {
            // Every expansion of a key maps to that key's verbalization.
            List<String> expandedTokens = RegexExpander.expand(regex);
            for (String expand : expandedTokens)
            {
                // An expansion produced twice, whether by two keys or by one, aborts construction
                // with IllegalArgumentException, so the dictionary entries must not overlap.
                if (symbolMap.keySet().contains(expand))
                    throw new IllegalArgumentException(String.format(Locale.ENGLISH, "" +
                        "Conflict string '%s'.", expand));
                else symbolMap.put(expand, symbolVerbalizationMap.get(regex));
            }
        }

        //  reorder symbols: multi tokens first
        //  otherwise some token parts can be processed as a single symbol
        List<String> orderedTokens = new ArrayList<>();
        for (String token : symbolVerbalizationMap.keySet())
        {
            if (!isSingleToken(token))
            {
                orderedTokens.add(token);
            }
        }
        // The comparator is plain String.compareTo, which is natural lexicographic order. This
        // keeps the pattern independent of the map's iteration order.
        Collections.sort(orderedTokens, new Comparator<String>()
        {
            @Override
            public int compare(String lhs, String rhs)
            {
                return lhs.compareTo(rhs);
            }
        });

        //  single tokens
        List<String> singleTokens = new ArrayList<>();
        for (String token : symbolVerbalizationMap.keySet())
        {
            if (isSingleToken(token))
            {
                singleTokens.add(token);
            }
        }
        Collections.sort(singleTokens, new Comparator<String>()
        {
            @Override
            public int compare(String lhs, String rhs)
            {
                return lhs.compareTo(rhs);
            }
        });

        // Java regex alternation tries options left to right, so putting the class last lets a
        // listed multi token win where it matches. For example, single tokens x and y become [xy]
        // after all the others.
        orderedTokens.add("[" + StringUtils.join("", singleTokens) + "]");
        String regex = "" +
            "" + StringUtils.join("|", orderedTokens) + "";
        setPattern(regex);
    }

    private boolean isSingleToken(String token)
    {
        String modifiedToken = token.replaceAll("", "$1");
        return modifiedToken.length() == 1;
    }

    @Override
    public String replaceMatch(Matcher matcher, String match)
    {
        // A match whose group 1 did not participate is logged and removed by returning an empty
        // string.
        if (matcher.group(1) == null)
        {
            SmartLog.e("SpecialSymbolPatternApplier", "Null " +
                "while matchering of the special symbol pattern.");
            return "";
        }
        // The lookup needs the exact matched text to be one of the expanded strings.
        String verbalizedSymbol = symbolMap.get(matcher.group(1));
        if (verbalizedSymbol == null)
        {
            SmartLog.e("SpecialSymbolPatternApplier", String.format(Locale.ENGLISH,
                "Symbol '%s' is not found in symbolVerbalization map.", matcher.group(1)));
            // Unknown symbols are logged and kept as matched.
            return matcher.group(1);
        } else
        {
            // The verbalization is framed by the two space arguments so it does not fuse with
            // neighbouring text.
            return com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(" ", verbalizedSymbol, " ");
        }
    }

}
