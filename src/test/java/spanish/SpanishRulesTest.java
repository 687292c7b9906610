/*
 * Builds the Spanish frontend over the app's assets and checks its normalisation stages one at a
 * time: numbers agreeing with nouns, phone numbers, times, fractions, dates, units, titles, Roman
 * numerals, list marks, ranges and digit-by-digit reading. setUp takes the SpanishConfiguration
 * from the frontend and derives the number-word objects that most stages need, so within a test
 * the stages share one milafen and one words instance.
 */
package spanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.mlkit.tts.bee.TtsImpl;
import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.tts.language.SpanishFrontend;
import audio.AudioFrame;
import examples.Tts;
import lang.numwords.SpanishMilafen;
import nlp.spanish.TemperatureRangeRule;
import numbers.spanish.SpanishNumberWords;
import rules.AndRule;
import rules.SlashRule;
import spanish.normalize.ArithmeticRule;
import spanish.normalize.BracketRangeRule;
import spanish.normalize.NumberSpanFactory;
import spanish.normalize.TimeRule;
import text.DefaultTextProcessor;

/** The Spanish frontend's stages as SpanishConfiguration builds them over the Spanish data files. */
@RunWith(RobolectricTestRunner.class)
public class SpanishRulesTest {
    private Context context;
    /**
     * The configuration the frontend built; each test asks it for the stage it needs.
     */
    private SpanishConfiguration factory;
    private SpanishMilafen milafen;
    /**
     * Number words built from the frontend's context over the milafen, passed to the rules below.
     */
    private SpanishNumberWords words;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SpanishFrontend frontend = new SpanishFrontend(context.getAssets());
        factory = frontend.factory;
        milafen = factory.spanishMilafen();
        // Needs the milafen, so it is built after it.
        words = factory.spanishNumberWords(frontend.context, milafen);
    }

    /**
     * Trims and collapses runs of whitespace so assertions ignore the spacing that rewriting
     * leaves behind.
     */
    private static String text(AudioFrame frame) {
        return frame.text.trim().replaceAll("\\s+", " ");
    }

    @Test
    public void initializeSpanishBuildsEveryStageBeforeTheBlankSpecialSymbolStage() throws Exception {
        TtsImpl tts = new TtsImpl();
        try {
            // The options name the es-es language and the model path; initialize is expected not
            // to finish.
            tts.initialize(ObjectWrapper.wrap(context),
                    new TtsOptionsParcel(new Bundle(), "speaker", "es-es", 1f, 1f, 16000, "", Tts.modelPath()));
            fail("initialize passed the special-symbol stage");
        } catch (IllegalArgumentException e) {
            // The date, number, letter, symbol, grammar and spelling stages are built before the
            // final stage, whose symbol table RegexExpander rejects (its legal escapes are blank).
            String trace = Arrays.toString(e.getStackTrace());
            assertTrue(trace, trace.contains("RegexExpander.checkEscapes"));
            // The pluralizer step of the configuration must also be on the stack.
            assertTrue(trace, trace.contains("SpanishConfiguration.pluralizer"));
        }
    }

    @Test
    public void numbersAgreeWithTheNounAfterThem() {
        AudioFrame frame = new AudioFrame(" Tengo 21 casas, 1 libro y 1.234,5 euros para 10-20 personas ");
        // The date stage wraps the units stage; normalising through it reads 21 before the
        // feminine "casas" as "veintiuna" and 1 before "libro" as "un".
        factory.dateMilafen(words, factory.unitsMilafen(milafen)).normalize(frame);
        // 1.234,5 reads the decimal comma as "punto", and the range 10-20 becomes two numbers
        // separated by a comma.
        assertEquals("Tengo veintiuna casas, un libro y mil doscientos treinta y cuatro punto cinco euros"
                + " para diez , veinte personas", text(frame));
    }

    @Test
    public void phoneNumbersAndPostalCodesAreReadInGroups() {
        AudioFrame frame = new AudioFrame(" +34 612 345 678, código postal 28013 ");
        factory.dateMilafen(words, factory.unitsMilafen(milafen)).normalize(frame);
        // The prefix 34 is read whole from the phone table (9 digits after it), the rest digit by digit.
        assertEquals("+ treinta y cuatro seis , uno , dos , tres , cuatro , cinco , seis , siete , ocho"
                + ", código postal dos , ocho , cero , uno , tres", text(frame));
    }

    @Test
    public void timeAtTheEndOfTheTextIsSplitIntoItsNumbers() {
        AudioFrame frame = new AudioFrame("a las 10:30");
        // At the end of the text the time is split into hours and minutes with a comma between
        // them, still as digits.
        new TimeRule(words).apply(frame);
        assertEquals("a las 10 , 30", frame.text);
    }

    @Test
    public void fractionsSayTheirNounInTheNumbersForm() {
        AudioFrame frame = new AudioFrame(" 3/4 , 1/2 y -1/3 ");
        new NumberSpanFactory(words).apply(frame);
        // The denominator becomes a fraction noun, plural after 3 and singular after 1, and the
        // minus sign becomes "menos".
        assertEquals("tres cuartos , un medio y menos un tercio", text(frame));
    }

    @Test
    public void datesAreReadDayFirstWithMonthNamesAndAbbreviations() {
        AudioFrame frame = new AudioFrame(" nací el 12/05/1990, llegó el 3 de sept. y el 29 de febrero de 2012 ");
        factory.sentenceSplitter(words).applyRules(frame);
        // 12/05/1990 is read day first, so 05 is May; "sept." expands to "septiembre".
        assertEquals("nací el doce de mayo del año mil novecientos noventa, llegó el tres de septiembre"
                + " y el veintinueve de febrero del año dos mil doce", text(frame));
    }

    @Test
    public void monthNameDatesExpandATwoDigitYear() {
        AudioFrame frame = new AudioFrame(" el 5-marzo-95 y el 6/marzo/95 ");
        factory.sentenceSplitter(words).applyRules(frame);
        // The two-digit year 95 becomes 1995, whether the parts are joined by hyphens or by
        // slashes.
        assertEquals("el cinco de marzo del año mil novecientos noventa y cinco"
                + " y el seis de marzo del año mil novecientos noventa y cinco", text(frame));
    }

    @Test
    public void monthFirstDatesTakeACommaAndASpaceBeforeTheYear() {
        AudioFrame frame = new AudioFrame(" llegó el marzo 5, 2012 ");
        factory.sentenceSplitter(words).applyRules(frame);
        // Month-first with a comma is reordered to day-first.
        assertEquals("llegó el cinco de marzo del año dos mil doce", text(frame));
    }

    @Test
    public void unitsAndTemperaturesTakeNumberGenderAndPerPhrases() {
        AudioFrame frame = new AudioFrame(" 1 h, 5 km, 2 l/día, 3 veces/semana, 50 % y -5 °C ");
        factory.frenchRules(words).apply(frame);
        // Units agree in gender and number with the amount, "/día" and "/semana" become "al día"
        // and "a la semana", and -5 °C is read with "bajo cero".
        assertEquals("una hora, cinco kilómetros, dos litros al día, tres veces a la semana, cincuenta por ciento"
                + " y cinco bajo cero grados centígrados", text(frame));
    }

    @Test
    public void titlesAndApproximateYearsAreExpanded() {
        AudioFrame frame = new AudioFrame(" Vino D. Luis con el Sr. García c. 1500 ");
        factory.currencyMilafen(words).normalize(frame);
        // D. and Sr. before a name become titles, c. before a year becomes "cerca de", and the
        // year itself stays as digits.
        assertEquals("Vino don Luis con el señor García cerca de 1500", text(frame));
    }

    @Test
    public void romanNumeralsAfterFeminineNamesAreFeminine() {
        AudioFrame frame = new AudioFrame(" Isabel II y Carlos V ");
        factory.monthMilafen(words, factory.wordFetcher(factory.tokenizer())).applyRules(frame);
        // Isabel takes the feminine ordinal "segunda", Carlos the masculine "quinto".
        assertEquals("Isabel segunda y Carlos quinto", text(frame));
    }

    @Test
    public void listMarksAreSpoken() {
        AudioFrame frame = new AudioFrame(" sí/no y A&B ");
        new SlashRule(words).apply(frame);
        new AndRule(words).apply(frame);
        // The slash becomes a comma pause and & becomes "y".
        assertEquals("sí , no y A y B", text(frame));
        AudioFrame pairs = new AudioFrame(" sí/no y/o ");
        new SlashRule(words).apply(pairs);
        // y/o splits into "y , o" the same way.
        assertEquals("sí , no y , o", text(pairs));
    }

    @Test
    public void rangesAndExpressionsKeepTheirBoundsAndOperands() {
        AudioFrame frame = new AudioFrame(" [1,5] ");
        new BracketRangeRule(words).apply(frame);
        // Brackets become "de ... a", with the bounds kept as digits.
        assertEquals("de 1 a 5", text(frame));
        frame = new AudioFrame(" x+3=5 ");
        new ArithmeticRule(words).apply(frame);
        // + is read as "más" and = as "son"; the operands stay unchanged.
        assertEquals("x más 3 son 5", text(frame));
        frame = new AudioFrame(" - 5 - 10 °C ");
        new TemperatureRangeRule(words).apply(frame);
        // The leading minus marks 5 as below zero, and the dash between the bounds becomes "de ...
        // a".
        assertEquals("de cinco bajo cero a diez grados centígrados", text(frame));
    }

    @Test
    public void longNumbersAreReadDigitByDigitWithUno() {
        SpanishFrontend frontend = new SpanishFrontend(context.getAssets());
        // The first argument returns text unchanged, so only the tokenizer and formatter shape the
        // result.
        DefaultTextProcessor processor = new DefaultTextProcessor(text -> text, frontend.createTokenizer(),
                frontend.createFormatter());
        // Five digits are read one at a time, 1 as "uno", each followed by a space.
        assertEquals("uno dos tres cuatro cinco ", processor.verbalize("12345"));
    }
}
