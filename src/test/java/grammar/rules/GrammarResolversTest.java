/*
 * Checks two resolvers that assign noun classes: PluralResolver for German plural types, and
 * GenderDetector over FrenchGenderRules for French gender. The French rules get a Pluralizer and a
 * one-entry lexicon. "livre" is answered from that lexicon, "livres" through its singular, and the
 * other words by their ending.
 */
package grammar.rules;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.plural.Pluralizer;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import grammar.plural.PluralType;
import lang.grammar.GrammaticalInfo;
import text.french.gender.FrenchGenderRules;
import text.french.gender.GenderDetector;

/** Noun classes found by word lists first, then by endings. */
public class GrammarResolversTest {

    @Test
    public void germanPluralClassComesFromTheWordListBeforeTheEndings() {
        PluralResolver plurals = new PluralResolver();
        // "Auto" is expected in the S plural class; "Wagen" is expected to be invariable.
        assertEquals(PluralType.S_PLURAL, plurals.resolve("Auto"));
        assertEquals(PluralType.DEFAULT_N_EN_PLURAL, plurals.resolve("Zeitung"));
        assertEquals(PluralType.INNEN_GEMINATION_PLURAL, plurals.resolve("Lehrerin"));
        assertEquals(PluralType.INVARIABLE, plurals.resolve("Wagen"));
    }

    @Test
    public void frenchGenderComesFromTheLexiconThenTheSingularThenTheEnding() {
        Map<String, GrammaticalInfo> lexicon = new HashMap<>();
        // The only lexicon entry; the "livres" check depends on reaching it through the singular.
        lexicon.put("livre", new GrammaticalInfo(GrammaticalNumber.SINGULAR, Gender.FEMININE));
        FrenchGenderRules rules = new FrenchGenderRules(new Pluralizer(), lexicon);
        GenderDetector detector = new GenderDetector(rules);
        assertEquals(Gender.FEMININE, detector.detect("livre"));
        assertEquals(Gender.FEMININE, detector.detect("livres"));
        assertEquals(Gender.FEMININE, detector.detect("maison"));
        assertEquals(Gender.MASCULINE, detector.detect("dollar"));
        // "livres" is not in the lexicon, yet getNumber is expected to report it as plural.
        assertEquals(GrammaticalNumber.PLURAL, rules.getNumber("livres"));
    }
}
