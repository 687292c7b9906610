/*
 * Builds the Italian frontend and its number source once for the whole class, then runs single
 * measure, number, money and rule stages on real sentences. The full pipeline is expected to fail
 * to build, so the date stage's month-and-year reading is called directly. Both helpers pad the
 * input with spaces and squeeze the output, because the stage patterns work between spaces.
 */
package app.tts.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.dateparse.PlainTextReplacer;

import app.rule.replace.SuperscriptApplier;
import audio.AudioFrame;
import config.ItalianConfiguration;
import italiannumbers.ItalianNumberNormalizer;
import italianpunctuation.ItalianPunctuationReplacer;
import milafen.it.EmailDigitsProcessor;
import numbers.spanish.PatternSource;
import numeric.pattern.BracketRangeRule;
import numeric.pattern.SignedNumberRangeRule;
import text.pattern.PatternApplier;

/**
 * The Italian frontend as ItalianEngine builds it: its tables from the assets, the language rules
 * from ItalianConfiguration, and the measure and number stages run on real sentences.
 */
@RunWith(RobolectricTestRunner.class)
public class ItalianFrontendTest {
    /**
     * Kept static and built only on the first setUp, because JUnit makes a new instance for each
     * test and the assets are costly to load.
     */
    private static ItalianFrontend frontend;
    private static PatternSource source;

    @Before
    public void setUp() {
        if (frontend == null) {
            frontend = new ItalianFrontend(RuntimeEnvironment.getApplication().getAssets());
            ItalianConfiguration factory = frontend.factory;
            // Every test uses this number source; the normalizer gets the frontend's context, just
            // as the milafen does.
            source = factory.createMilafen(frontend.context, factory.createNumberWords(), factory.createPreprocessor(),
                    factory.createRuleSet(), factory.createNormalizer(frontend.context));
        }
    }

    private static String run(java.util.function.UnaryOperator<AudioFrame> stage, String text) {
        return stage.apply(new AudioFrame(" " + text + " ")).text.trim().replaceAll("\\s+", " ");
    }

    /** The pipeline stops where app/dateparse keeps its blank literals: the spelled-date pattern. */
    @Test
    public void pipelineStopsAtTheBlankLiteralsOfTheDateReplacers() {
        PatternSyntaxException e = assertThrows(PatternSyntaxException.class, frontend::createPipeline);
        boolean fromSpelledDates = false;
        // The whole stack is scanned, since the throwing frame lies inside the regex library.
        for (StackTraceElement frame : e.getStackTrace()) {
            fromSpelledDates |= frame.getClassName().equals("app.dateparse.SpelledDateReplacer");
        }
        assertTrue(fromSpelledDates);
    }

    @Test
    public void measureStageReadsUnitsWithTheirFormsAdditivesAndDenominators() {
        // createNumberProcessor yields the measure stage, an ItalianPunctuationReplacer.
        ItalianPunctuationReplacer stage = frontend.factory.createNumberProcessor(source);
        assertEquals("Corro cinque chilometri all'ora", run(stage::apply, "Corro 5 km/h"));
        // With 1 the unit is singular and the number takes the form "un".
        assertEquals("un chilometro", run(stage::apply, "1 km"));
        assertEquals("uno virgola cinque chilogrammi", run(stage::apply, "1,5 kg"));
        assertEquals("tre metri quadrati", run(stage::apply, "3 m²"));
        // "dal 5-10%" keeps the article: "dal cinque al dieci".
        assertEquals("dal cinque al dieci per cento", run(stage::apply, "dal 5-10%"));
    }

    @Test
    public void measureStageReadsCoordinatesAndBloodPressure() {
        ItalianPunctuationReplacer stage = frontend.factory.createNumberProcessor(source);
        // A dash between two coordinates is read as "da ... a"; N becomes "nord".
        assertEquals("da quarantacinque gradi trenta minuti nord a quarantasei gradi dieci minuti nord",
                run(stage::apply, "45°30'N - 46°10'N"));
        // The slash between pressures is read "su", and mmHg as "millimetri di mercurio".
        assertEquals("centoventi su ottanta millimetri di mercurio", run(stage::apply, "120/80 mmHg"));
    }

    @Test
    public void numberStageReadsPhoneNumbersScoresOrdinalsAndMaths() {
        // createFractionProcessor yields the number stage, an ItalianNumberNormalizer.
        ItalianNumberNormalizer stage = frontend.factory.createFractionProcessor(source);
        // After the plus sign, 39 is read as a number and the rest digit by digit.
        assertEquals("ufficio + trentanove zero due uno due tre quattro cinque sei sette otto",
                run(stage::normalize, "ufficio +39 02 1234 5678"));
        // After "partita", the dash in 3-1 is read as a score, "tre a uno", and not as a range.
        assertEquals("Punto segnato da Rossi nella partita tre a uno",
                run(stage::normalize, "Punto segnato da Rossi nella partita 3-1"));
        // º gives the masculine ordinal and ª the feminine.
        assertEquals("il terzo posto, la seconda volta", run(stage::normalize, "il 3º posto, la 2ª volta"));
        assertEquals("da cinque a dieci", run(stage::normalize, "5-10"));
        assertEquals("tre più quattro è uguale a sette", run(stage::normalize, "3 + 4 = 7"));
        // Values beyond the int range are still read, as "miliardi".
        assertEquals("da tre miliardi a quattro miliardi", run(stage::normalize, "3000000000-4000000000"));
        // A space inside "12 000,5" is read as a thousands separator.
        assertEquals("dodicimila virgola cinque euro", run(stage::normalize, "12 000,5 euro"));
        assertEquals("il tre gennaio duemilaventi", run(stage::normalize, "il 3 gennaio 2020"));
    }

    /** Calls without "a", ranges before a period, powers inside a sentence and error terms. */
    @Test
    public void numberStageReadsCallsRangesPowersAndErrorTermsInSentences() {
        ItalianNumberNormalizer stage = frontend.factory.createFractionProcessor(source);
        // Neither "Telefona 333" nor "1234567" is read as a number; both are spoken digit by
        // digit.
        assertEquals("Telefona tre tre tre uno due tre quattro cinque sei sette",
                run(stage::normalize, "Telefona 333 1234567"));
        // The range is read even with a period right after it, and the period stays attached.
        assertEquals("Apre da nove a diciotto.", run(stage::normalize, "Apre 9-18."));
        assertEquals("Calcola x al quadrato adesso", run(stage::normalize, "Calcola x^2 adesso"));
        // ± becomes "più o meno", × "per", and the power 10^3 "in tre grado".
        assertEquals("uno virgola cinque più o meno zero virgola due per dieci in tre grado",
                run(stage::normalize, "1,5 ± 0,2 × 10^3"));
    }

    /** The rules of the final stage: signs and superscripts through the pattern builder, and brackets. */
    @Test
    public void signsSuperscriptsAndBracketRangesAreRead() {
        // The sign is spoken, but the number after it stays in digits; this rule reads signs only.
        assertEquals("più o meno 5", apply(new SignedNumberRangeRule(source, source.patternBuilder()), "±5"));
        assertEquals("meno 0,5 più 1,5", apply(new SignedNumberRangeRule(source, source.patternBuilder()), "-0,5 +1,5"));
        // A two-digit superscript is rewritten with a caret, while a lone ² is left as written.
        assertEquals("x^34 e x²", apply(new SuperscriptApplier(source, source.patternBuilder()), "x³⁴ e x²"));
        // Within brackets the comma parts two bounds and is not read as a decimal comma.
        assertEquals("da 3 a 7", apply(new BracketRangeRule(source), "[3,7]"));
    }

    @Test
    public void moneyAndWebAddressesAreRead() {
        // createDateProcessor, despite its name, reads the euro amount; the comma splits euros
        // from centesimi.
        assertEquals("cinque euro, cinquanta centesimi",
                run(frontend.factory.createDateProcessor(source)::applyAll, "€ 5,50"));
        // createCurrencyProcessor, despite its name, spells out the web address piece by piece.
        assertEquals("vai su http due punti barra barra www punto esempio punto it barra",
                run(frontend.factory.createCurrencyProcessor(source)::apply, "vai su http://www.esempio.it/"));
        // Only the digits before the at sign are read; those in the domain stay in digits.
        assertEquals("scrivi a uno due tre@posta123.it",
                apply(new EmailDigitsProcessor(source), "scrivi a 123@posta123.it"));
    }

    /**
     * Pattern rules change the frame in place, so the frame is read after apply instead of a
     * return value.
     */
    private static String apply(PatternApplier rule, String text) {
        AudioFrame frame = new AudioFrame(" " + text + " ");
        rule.apply(frame);
        return frame.text.trim().replaceAll("\\s+", " ");
    }

    @Test
    public void fractionsAndDecimalsAgreeWithTheirNumbers() {
        assertEquals("tre quarti", source.fractionToWords("3", "4"));
        // With numerator 1 the fraction takes the article "un".
        assertEquals("un mezzo", source.fractionToWords("1", "2"));
        // A minus sign on the integer part is spoken as "meno"; the third argument is null.
        assertEquals("meno due virgola cinque", source.verbalizeDecimal("-2", "5", null));
    }

    /** The date stage does not build (see above), so its month-and-year reading is called directly. */
    @Test
    public void monthAndTwoDigitYearReadTheFullYear() {
        Matcher date = Pattern.compile("03/95").matcher("nel 03/95");
        assertTrue(date.find());
        // Month 3 reads as "marzo", and the two-digit year 95 is spoken in full as 1995.
        assertEquals("marzo millenovecentonovantacinque", new PlainTextReplacer(source, 30, Calendar.getInstance())
                .verbalizeDateParts(date, null, 3, 95, "nel 03/95", false));
    }
}
