/*
 * Loads the keys of four sections of the milafen context's units dictionary, COMPOSED,
 * additives, SIMPLE and PER_DENOMINATORS, into lists of escaped unit names. Subclasses join these
 * lists with | to build their patterns. Each list is sorted with longestFirstComparator, and
 * escaping makes characters such as dots in a unit name match literally. The lists are filled
 * once, in the constructor, and a section that is absent gives an empty list.
 */
package measure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.regex.FileMapUtils;
import app.regex.MatcherUtils;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import text.regex.RegexEscaper;

public abstract class MeasureUnitParser<TMilafen extends LanguageRules> extends PatternApplier {
    /**
     * The all combinations of units.
     */
    public List<String> composedUnits;
    /**
     * The all combinations of additive units.
     */
    public List<String> additiveUnits;
    /**
     * All the simple unit names.
     */
    public List<String> simpleUnits;
    /**
     * The all units that can be after the / symbol.
     */
    public List<String> perDenominators;

    public MeasureUnitParser(LanguageRules milafen) {
        super(milafen);

        Map<String, List<String>> map = FileMapUtils.getOrDefaultCopy(milafen.context().unitsDict(), "COMPOSED", new HashMap<>());
        Set<String> setComposed = map.keySet();
        // Order matters because a regex alternation takes the first branch that fits, so a longer
        // unit has to come before any unit that is its prefix.
        List<String> sortedComposed = new ArrayList<>(setComposed);
        Collections.sort(sortedComposed, MatcherUtils.longestFirstComparator());

        composedUnits = new ArrayList<>();
        for (String unit : sortedComposed) {
            composedUnits.add(Pattern.quote(unit));
        }

        // Unlike the other three keys, this one is lower case, and the lookup needs the exact
        // spelling used in the dictionary.
        Map<String, List<String>> mapAdditive = FileMapUtils.getOrDefaultCopy(milafen.context().unitsDict(), "additives", new HashMap<>());
        Set<String> setAdditive = mapAdditive.keySet();
        List<String> sortedAdditive = new ArrayList<>(setAdditive);
        Collections.sort(sortedAdditive, MatcherUtils.longestFirstComparator());

        additiveUnits = new ArrayList<>();
        for (String unit : sortedAdditive) {
            additiveUnits.add(Pattern.quote(unit));
        }

        Map<String, List<String>> mapSimple = FileMapUtils.getOrDefaultCopy(milafen.context().unitsDict(), "SIMPLE", new HashMap<>());
        Set<String> setSimple = mapSimple.keySet();
        List<String> sortedSimple = new ArrayList<>(setSimple);
        Collections.sort(sortedSimple, MatcherUtils.longestFirstComparator());

        simpleUnits = new ArrayList<>();
        for (String unit : sortedSimple) {
            simpleUnits.add(Pattern.quote(unit));
        }

        Map<String, List<String>> mapPerDenominators = FileMapUtils.getOrDefaultCopy(milafen.context().unitsDict(), "PER_DENOMINATORS", new HashMap<>());
        Set<String> setPerDenominators = mapPerDenominators.keySet();
        List<String> sortedPerDenominators = new ArrayList<>(setPerDenominators);
        Collections.sort(sortedPerDenominators, MatcherUtils.longestFirstComparator());

        perDenominators = new ArrayList<>();
        for (String unit : sortedPerDenominators) {
            // Per-denominators are escaped with RegexEscaper, while the other three lists use
            // Pattern.quote.
            perDenominators.add(RegexEscaper.escape(unit));
        }
    }
}
