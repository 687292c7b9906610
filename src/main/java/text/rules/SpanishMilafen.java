/*
 * Spanish rule set, run in this order: Roman numerals, dotted acronyms, unknown acronyms, a tagged
 * uppercase pass that uses a shared word fetcher, then the acronym exception list.
 */
package text.rules;

import java.util.Arrays;
import java.util.List;

import numbers.spanish.SpanishNumberWords;
import textmatch.RegexWordFetcher;
import text.acronym.DottedAcronymMilafen;
import text.acronym.TaggedUppercaseMilafen;
import text.acronym.UnknownAcronymMilafen;
import text.acronym.WordListMilafen;
import text.pattern.PatternApplier;
import milafen.es.SpanishRomanNumeralProcessor;

public class SpanishMilafen extends BaseMilafen<SpanishNumberWords>
{

    /**
     * Static, so all instances share it, and the most recently constructed instance sets it for
     * every one.
     */
    public static RegexWordFetcher wordFetcher;

    public SpanishMilafen(SpanishNumberWords milafen, RegexWordFetcher wordFetcher)
    {
        super(milafen);
        SpanishMilafen.wordFetcher = wordFetcher;
        // The superclass constructor already called createRules before this fetcher was stored, so
        // the rules are rebuilt here to pick it up.
        rules = createRules();
    }

    @Override
    public List<PatternApplier> createRules()
    {
        return Arrays.asList(
        new SpanishRomanNumeralProcessor(milafen),
        new DottedAcronymMilafen(milafen),
        new UnknownAcronymMilafen(milafen),
        new TaggedUppercaseMilafen(milafen, "[bcdfghjklmnpqrstuvwxzñABCDFGHJKLMNPQRSTUVWXZÑ]", wordFetcher),
        new WordListMilafen(milafen, acronymsNotCapitalized)
        );
    }
}
