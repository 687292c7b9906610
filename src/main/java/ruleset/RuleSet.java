/*
 * The Italian phrase rules the language rules read: article agreement before hours
 * (PhraseVerbalizer), the articles before dates (WordLookup) and the articles and prepositions
 * that may introduce a date or a time.
 */
package ruleset;

import lang.lexicon.WordLookup;
import phrases.PhraseVerbalizer;

public class RuleSet {
    public static final String[] prepositions = new String[]{"dall'", "dell'", "nell'", "sull'", "all'", "l'",
            "dalle", "delle", "nelle", "sulle", "alle", "dal", "del", "nel", "sul", "al", "il", "le"};

    public final PhraseVerbalizer phraseVerbalizer = new PhraseVerbalizer();
    public final WordLookup wordLookup = new WordLookup();

    /** The prepositions as one alternation, longest forms first. */
    public String prepositionPattern() {
        return String.join("|", prepositions);
    }
}
