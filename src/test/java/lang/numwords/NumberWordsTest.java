/*
 * Checks the number-word classes for English, German, Spanish, Italian and French, each taking its
 * own grammar argument: English an AnimacyFlag, German a GrammaticalToken with case and
 * definiteness, Spanish a GenderedAnimacy, Italian a GrammarMeta and French FormatOptions. Each
 * assertion pins one spelling rule with a concrete number.
 */
package lang.numwords;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.grammar.Definiteness;
import formatting.FormatOptions;
import grammar.cases.Case2;
import grammar.gender.AnimacyFlag;
import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import grammar.gender.GrammarMeta;
import grammar.number.GrammaticalNumber;
import inflection.WeakInflector;
import token.features.GrammaticalToken;

/** Number words of the five languages, cardinal and ordinal, with gender agreement. */
public class NumberWordsTest {

    @Test
    public void englishJoinsWithAndAndMakesOnlyTheLastGroupOrdinal() {
        EnglishMilafen en = new EnglishMilafen();
        // 342 puts "and" between the hundreds and the tens.
        assertEquals("three hundred and forty two", en.verbalize(342, new AnimacyFlag(true)));
        // With AnimacyFlag(false), 1001 is expected to turn only its final group into an ordinal:
        // "one thousand" stays cardinal and the 1 becomes "first".
        assertEquals("one thousand and first", en.verbalize(1001, new AnimacyFlag(false)));
    }

    @Test
    public void germanHyphenatesUnitsBeforeTensAndSaysEinsAlone() {
        GermanMilafen de = new GermanMilafen(new WeakInflector());
        GrammaticalToken cardinal = new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.MASCULINE,
                Case2.NOMINATIV, Definiteness.DEFINITE, false);
        // Units come before tens and are joined to them by "und", with hyphens between every part.
        assertEquals("zwei-und-vierzig", de.verbalize(42, cardinal));
        // 1 on its own is "eins", not the "ein" used inside larger numbers.
        assertEquals("eins", de.verbalize(1, cardinal));
        assertEquals("null", de.verbalize(0, cardinal));
    }

    @Test
    public void germanKeepsTheMinusOfMinusOne() {
        GermanMilafen de = new GermanMilafen(new WeakInflector());
        GrammaticalToken cardinal = new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.MASCULINE,
                Case2.NOMINATIV, Definiteness.DEFINITE, false);
        // The sign is kept as a hyphen-joined "minus" before the magnitude.
        assertEquals("minus-eins", de.verbalize(-1, cardinal));
    }

    @Test
    public void spanishOneAndHundredsAgreeWithTheGender() {
        SpanishMilafen es = new SpanishMilafen();
        // Masculine 21 shortens its "uno" to "veintiún".
        assertEquals("veintiún", es.verbalize(21, new GenderedAnimacy(true, Gender.MASCULINE)));
        // The hundreds agree too: feminine 500 is "quinientas".
        assertEquals("quinientas", es.verbalize(500, new GenderedAnimacy(true, Gender.FEMININE)));
        // A million is followed by "de", ready for the noun that comes after it.
        assertEquals("un millón de", es.verbalize(1000000, new GenderedAnimacy(true, Gender.MASCULINE)));
    }

    @Test
    public void italianElidesTheTensVowelAndAccentsTre() {
        ItalianMilafen it = new ItalianMilafen();
        // Twenty drops its final vowel before "uno", giving "ventuno".
        assertEquals("ventuno", it.verbalize(21, new GrammarMeta()));
        // Tre takes an accent at the end of a compound.
        assertEquals("ventitré", it.verbalize(23, new GrammarMeta()));
        assertEquals("duemila", it.verbalize(2000, new GrammarMeta()));
    }

    @Test
    public void frenchEightyTakesItsPluralOnlyAtTheEnd() {
        FrenchMilafen fr = new FrenchMilafen();
        // 80 alone takes the plural s; 81 loses it once another word follows.
        assertEquals("quatre-vingts", fr.verbalize(80, FormatOptions.defaults()));
        assertEquals("quatre-vingt-un", fr.verbalize(81, FormatOptions.defaults()));
        assertEquals("deux cents", fr.verbalize(200, FormatOptions.defaults()));
        assertEquals("zzéro", fr.verbalize(0, FormatOptions.defaults()));
        // These options, feminine singular with the next two flags true, turn 1 into "première".
        FormatOptions ordinal = new FormatOptions(GrammaticalNumber.SINGULAR, Gender.FEMININE, true, true, false, false);
        assertEquals("première", fr.verbalize(1, ordinal));
    }
}
