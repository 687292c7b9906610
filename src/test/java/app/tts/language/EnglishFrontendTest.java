/*
 * Builds the English number reader from the frontend's number writer and a fresh bean config, then
 * runs single stages on short sentences. Some checks compare raw output, others squeeze
 * whitespace, because replaced tokens leave extra spaces.
 */
package app.tts.language;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.english.config.EnglishBeanConfig;
import app.tts.util.ByteHasher;
import audio.AudioFrame;
import numbers.spanish.EnglishNumberMilafen;

/**
 * The English frontend's stages as EnglishSynthesizer builds them, over the tables in
 * src/main/assets/frontend.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishFrontendTest {
    private EnglishBeanConfig config;
    private EnglishNumberMilafen milafen;

    @Before
    public void setUp() {
        // The frontend is built only for its number writer; the config below is a separate
        // instance.
        EnglishSynthesizer frontend = new EnglishSynthesizer(RuntimeEnvironment.getApplication().getAssets(), new ByteHasher());
        config = new EnglishBeanConfig();
        milafen = config.createNumberMilafen(frontend.numberWriter, config.createEnglishMilafen());
    }

    /**
     * Runs the number replacer, despite the helper's name, and compares untrimmed text.
     */
    private String time(String text) {
        return config.createNumberReplacer(milafen).transform(new AudioFrame(text)).text;
    }

    @Test
    public void timeStageReadsRangesDurationsAndClockTimes() {
        // The range dash is read as "to"; a whole hour is spoken with "o'clock", while 17:30 keeps
        // its minutes.
        assertEquals("Open nine o'clock to seventeen thirty daily", time("Open 9:00-17:30 daily"));
        // Three colon-separated parts are read as a duration in hours, minutes and seconds.
        assertEquals("It ran ten hours fifteen minutes thirty seconds", time("It ran 10:15:30"));
        assertEquals("Lap one hour five minutes thirty seconds", time("Lap 1h 05m 30s"));
        // With "mins" after it, "3:45.123" is read as minutes, seconds and milliseconds.
        assertEquals("Race three minutes forty five seconds and one hundred and twenty three milliseconds",
                time("Race 3:45.123 mins"));
        assertEquals("Meet at seven thirty pee em", time("Meet at 7:30 pm"));
    }

    @Test
    public void numberStageReadsRomanNumeralsButLeavesThePronoun() {
        AudioFrame frame = new AudioFrame("I am Henry VIII");
        config.createContextExtender(milafen, config.createContextResources(), config.createContextPatterns(),
                config.createContextDictionary()).normalize(frame);
        // The Roman numeral VIII becomes "eight" with spaces on both sides, while the pronoun "I"
        // is left alone.
        assertEquals("I am Henry  eight ", frame.text);
    }

    private String numbers(String text) {
        return config.createContextExtender(milafen, config.createContextResources(), config.createContextPatterns(),
                config.createContextDictionary()).normalize(new AudioFrame(text)).text.trim().replaceAll("\\s+", " ");
    }

    @Test
    public void numberStageReadsTimesRangesAndDottedPhoneNumbers() {
        assertEquals("Meet at ten thirty today", numbers(" Meet at 10:30 today "));
        assertEquals("It is ten to twenty kilometres away", numbers(" It is 10-20 kilometres away "));
        // A dotted phone number is read digit by digit, with commas between digits and "point" for
        // each dot.
        assertEquals("Call one , two , three point four , five , six point seven , eight , nine , zero now",
                numbers(" Call 123.456.7890 now "));
        // Feet and inches marks are read as words.
        assertEquals("He is six feet two inches tall", numbers(" He is 6'2\" tall "));
    }

    @Test
    public void shorteningsTableExpandsAbbreviations() {
        // createTimeReplacer, despite its name, expands "Dr." and "St."; the raw text keeps a
        // double space where "St." was.
        AudioFrame address = config.createTimeReplacer(milafen).normalize(new AudioFrame("Dr. Smith lives on Main St. now"));
        assertEquals("doctor Smith lives on Main  street now", address.text);
    }
}
