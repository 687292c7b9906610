/*
 * Builds a new GermanFrontend before each test and takes from its factory every collaborator the
 * German rules need. Sample sentences then go through a single rule or a whole normalizer, and the
 * spoken result is compared. Each rule rewrites the text of an AudioFrame in place. squeeze
 * collapses whitespace runs, so the comparisons ignore the spacing the rules leave. The date
 * normalizer needs a GermanDateFormatter whose two fields are filled by hand before textNormalizer
 * is called.
 */
package german;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.datetime.GermanDateFormatter;
import app.tts.language.GermanFrontend;
import audio.AudioFrame;
import decimal.FloatingPointVerbalizer;
import german.config.GermanConfiguration;
import german.pattern.PrefixedTitlePattern;
import german.pattern.TitlePattern;
import grammar.rules.GenderResolver;
import verbalize.german.GermanRuleList;
import inflection.DefiniteArticleInflector;
import nlp.patterns.InfinityRangeRule;
import numbers.spanish.GermanMilafen;
import rules.common.TimeRule;
import rules.de.AmNumberRule;
import rules.de.NineElevenReplacer;
import rules.de.NumberReplacer;
import rules.de.NumberUnitRule;
import rules.de.PhoneNumberRule;
import rules.de.PostcodeRule;
import text.pattern.Applier;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

/** The German rules through their own classes, built by the German configuration over the German tables. */
@RunWith(RobolectricTestRunner.class)
public class GermanRulesTest {
    private GermanConfiguration factory;
    private GermanMilafen milafen;
    private FloatingPointVerbalizer digits;
    private GenderResolver genders;
    private DefiniteArticleInflector articles;
    private WordFetcher words;
    private app.normalize.TextNormalizer dates;

    /**
     * Runs before every test, so no test sees objects another test used.
     */
    @Before
    public void setUp() {
        GermanFrontend frontend = new GermanFrontend(RuntimeEnvironment.getApplication().getAssets());
        factory = frontend.factory;
        milafen = factory.germanMilafen(frontend.context, frontend.phonology, frontend.nounInflector);
        digits = factory.caseProvider(frontend.phonology);
        genders = factory.genderAnnotator(frontend.wordClassifier);
        articles = factory.articleInflector();
        words = factory.lexiconWrapper(factory.numberLexicon());
        GermanDateFormatter formatter = factory.timeMilafen(frontend.context, milafen);
        // GermanFrontend sets these two by reflection under these names.
        formatter.ordinalFormatter = frontend.nounInflector;
        formatter.dateConverter = articles;
        dates = factory.textNormalizer(milafen, formatter, factory.defaultLexicon(), articles, words,
                factory.currencyMilafen(articles, words, factory.phoneticRules()));
    }

    private String date(String text) {
        // Uses the full normalizer, so date tests see the combined effect of all its rules rather
        // than one rule's.
        return squeeze(dates.applyRules(new AudioFrame(text)).text);
    }

    /**
     * Rules come as either PatternRule or Applier; anything else fails the Applier cast with
     * ClassCastException.
     */
    private static String apply(Object rule, String text) {
        AudioFrame frame = new AudioFrame(text);
        if (rule instanceof PatternRule) {
            ((PatternRule) rule).apply(frame);
        } else {
            ((Applier) rule).apply(frame);
        }
        return squeeze(frame.text);
    }

    private static String squeeze(String text) {
        // For example, " am  vier\tUhr " becomes "am vier Uhr".
        return text.replaceAll("\\s+", " ").trim();
    }

    @Test
    public void datesTakeTheCaseOfTheirPreposition() {
        // The final period after the date stays as its own "." token, separated by a space.
        assertEquals("Er kommt am vier-und-zwanzigsten Dezember zwei-tausend-drei-und-zwanzig .",
                date("Er kommt am 24.12.2023."));
        // "bis 7. Juni" gains the article and is expected as "bis zum siebten Juni".
        assertEquals("Wir fahren vom dritten Mai bis zum siebten Juni", date("Wir fahren vom 3. Mai bis 7. Juni"));
    }

    @Test
    public void numericDatesAreReadDayFirstAndOldYearsInHundreds() {
        assertEquals("Es war am fünften Juni neunzehn-hundert-fünf-und-achtzig",
                date("Es war am 05.06.1985"));
        assertEquals("seit dem fünften März zwei-tausend-zwanzig", date("seit dem 5. März 2020"));
        // "12/5" is read day first, as the twelfth of May.
        assertEquals("Termin am zwölften Mai ist", date("Termin am 12/5 ist"));
    }

    @Test
    public void aYearAfterItsKeywordIsReadAtTheEndOfTheText() {
        assertEquals("Mozart starb im Jahr siebzehn-hundert-ein-und-neunzig", date("Mozart starb im Jahr 1791"));
    }

    @Test
    public void numbersAgreeWithTheirUnitAndCase() {
        GermanRuleList units = factory.symbolNormalizer(milafen, genders, digits);
        // The numeral takes the unit's gender: 1 km gives "ein", 1 h gives "eine"; "3-5 kg"
        // becomes "zwischen drei und fünf".
        assertEquals("Es sind ein Kilometer und eine Stunde, zwischen drei und fünf Kilogramm, drei Komma fünf Kilometer.",
                squeeze(units.apply(new AudioFrame("Es sind 1 km und 1 h, zwischen 3-5 kg, 3,5 km.")).text));
        assertEquals("Er kam am dritten Tag", apply(new AmNumberRule(milafen), "Er kam am 3. Tag"));
        assertEquals("um vierzehn Uhr dreißig", apply(new TimeRule<>(milafen), "um 14:30 Uhr"));
        assertEquals("Werte drei Komma fünf-AB", squeeze(factory.caseInflector(milafen, digits).apply(new AudioFrame("Werte 3,5-AB")).text));
        assertEquals("Das sind drei , mal zehn hoch minus vier m.",
                squeeze(factory.adjectiveInflector(milafen, digits).apply(new AudioFrame("Das sind 3 × 10^-4 m.")).text));
    }

    @Test
    public void bracketedRangeBoundsKeepTheirOwnSign() {
        // Each bound's minus sign becomes its own "Minus", so the second bound is also negative.
        assertEquals("Werte von Minus zehn bis Minus eins", apply(new InfinityRangeRule(milafen), "Werte [-10, -1]"));
    }

    @Test
    public void phoneNumbersAndPostcodesAreReadDigitByDigit() {
        assertEquals("Bitte rufen Sie null drei null eins zwei drei an",
                apply(new PhoneNumberRule(digits), "Bitte rufen Sie 030123 an"));
        assertEquals("PLZ eins null eins eins fünf Berlin", apply(new PostcodeRule(digits), "PLZ 10115 Berlin"));
        // "9/11" is read as two numbers, "neun elf", not as a date or fraction.
        assertEquals("nach dem Anschlag neun elf", apply(new NineElevenReplacer(milafen), "nach dem Anschlag 9/11"));
    }

    @Test
    public void digitRunsBeyondALongAreReadDigitByDigit() {
        // The twenty-digit run is larger than Long.MAX_VALUE (19 digits), and is spoken one digit
        // at a time in groups.
        assertEquals("Auftrag " + "eins zwei drei vier fünf ".repeat(4) + "da",
                apply(new NumberReplacer(milafen, words, genders, digits), "Auftrag 12345123451234512345 da"));
        // NumberUnitRule runs first and NumberReplacer on its output; the long run is still
        // spelled digit by digit and "km" stays as written.
        assertEquals("Auftrag " + "eins zwei drei vier fünf ".repeat(4) + "km", apply(new NumberReplacer(milafen, words, genders, digits),
                apply(new NumberUnitRule(milafen), "Auftrag 12345123451234512345 km")));
    }

    @Test
    public void titlesTakeAnArticleAndAnOrdinal() {
        // The Roman numeral XIV becomes an ordinal with the article, "der Vierzehnte".
        assertEquals("Ludwig der Vierzehnte war König", apply(new TitlePattern(milafen, articles), "Ludwig XIV war König"));
        assertEquals("Papst Benedikt der Sechzehnte sagte",
                apply(new PrefixedTitlePattern(milafen, articles), "Papst Benedikt XVI sagte"));
    }
}
