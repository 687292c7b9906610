/*
 * Picks a plural class for a word by asking a chain of resolvers in order and returning the first
 * non-null answer, else defaultPlural. The constructor builds the chain with a fixed word map
 * first, then a set of suffix patterns. A listed word therefore takes its map entry even when a
 * suffix pattern would also match it.
 */
package grammar.rules;

import grammar.base.MapResolver;
import grammar.base.MonthMap;
import grammar.base.Resolver;
import grammar.plural.PluralType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PluralResolver implements Resolver<PluralType> {

    public PluralType defaultPlural = PluralType.DEFAULT_N_EN_PLURAL;

    /**
     * Public and mutable; resolvers added later are consulted after the two built-in ones.
     */
    public List<Resolver<PluralType>> resolvers;

    public PluralResolver() {
        resolvers = new ArrayList<>();
        resolvers.add(new MapResolver(
                new HashMap<String, PluralType>() {
                    public static final long serialVersionUID = 4246133579818557582L;

                    {
                        put("Auto", PluralType.S_PLURAL);
                        put("Hobby", PluralType.S_PLURAL);
                        put("Handy", PluralType.S_PLURAL);
                        put("Wort", PluralType.R_ER_UMLAUT_PLURAL);
                    }
                }));
        resolvers.add(new MonthMap(
                new HashMap<Pattern, PluralType>() {
                    public static final long serialVersionUID = 8321947964333820564L;

                    {
                        // Each pattern is anchored with $, so it tests an ending; for example,
                        // "Zeitung" ends in "ung" and matches this first pattern.
                        put(Pattern.compile("(e|ent|and|ant|ist|or|ion|ik|heit|keit|schaft|tät|ung|um|us)$"),
                                PluralType.DEFAULT_N_EN_PLURAL);
                        put(Pattern.compile("(eur|ich|ier|ig|ling|ör)$"), PluralType.E_PLURAL);
                        put(Pattern.compile("in$"), PluralType.INNEN_GEMINATION_PLURAL);
                        put(Pattern.compile("(el|en|er|chen|lein)$"), PluralType.INVARIABLE);
                    }
                }));
    }

    @Override
    public PluralType resolve(String word) {
        for (Resolver<PluralType> resolver : resolvers) {
            PluralType plural = resolver.resolve(word);
            if (plural != null) {
                return plural;
            }
        }
        // Reached when no resolver answers, e.g. a word that is not in the map and whose ending
        // matches none of the patterns.
        return defaultPlural;
    }

}
