/*
 * Reads dates, years, times and month names through the English and Spanish number-word classes,
 * directly and, for English, through a NormalizationPipeline that rewrites dates found in running
 * text. Month names come in as regex patterns mapped to their month numbers.
 */
package numbers.spanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

import audio.AudioFrame;
import lang.rules.EnglishLanguageData;
import pipeline.NormalizationPipeline;
import lang.rules.SpanishLanguageData;

/** Dates and month names read through the language rules. */
public class DateWordsTest {

    /**
     * Each pattern gets its 1-based position as month number.
     */
    private static Map<Pattern, Integer> months(String... names) {
        Map<Pattern, Integer> months = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            months.put(Pattern.compile(names[i]), i + 1);
        }
        return months;
    }

    @Test
    public void englishDateUsesOrdinalDayAndPairedYear() {
        EnglishLanguageData data = new EnglishLanguageData(new HashMap<>(), new ArrayList<>(), new ArrayList<>(),
                new HashMap<>(), new HashMap<>(), new HashMap<>(),
                months("Jan(uary)?", "Feb(ruary)?", "Mar(ch)?", "Apr(il)?", "May", "June?", "July?", "Aug(ust)?",
                        "Sep(tember)?", "Oct(ober)?", "Nov(ember)?", "Dec(ember)?"),
                new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>());
        EnglishNumberMilafen en = new EnglishNumberMilafen(data, new lang.numwords.EnglishMilafen());
        // The day is read as an ordinal inside "the ... of", and 1999 is read in pairs: nineteen,
        // ninety nine.
        assertEquals("the fourth of July nineteen ninety nine", en.verbalizeDate(4, 7, 1999));
        // 2005 is not paired but read as a whole number with "and".
        assertEquals("two thousand and five", en.verbalizeYear(2005));
        assertEquals(2, en.parseMonth("February"));
        // Febx is rejected though it starts with Feb, so the whole name must match a pattern.
        assertThrows(IllegalArgumentException.class, () -> en.parseMonth("Febx"));
        AudioFrame frame = new AudioFrame(" on July 4th, 1999 and 12/25/2020, in the 1990s ");
        new NormalizationPipeline(en).applyRules(frame);
        // 4th loses its suffix and becomes an ordinal, 12/25/2020 is read month first, and a
        // decade like 1990s becomes a plural year word.
        assertEquals(" on the fourth of July nineteen ninety nine and the twenty fifth of December twenty twenty,"
                + " in the nineteen nineties ", frame.text);
    }

    @Test
    public void spanishDateNamesTheMonthAndYear() {
        SpanishLanguageData data = new SpanishLanguageData(new HashMap<>(), new ArrayList<>(), new ArrayList<>(),
                new HashMap<>(), new HashMap<>(), new HashMap<>(),
                months("ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct", "nov", "dic"),
                new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>());
        SpanishNumberWords es = new SpanishNumberWords(data, new lang.numwords.SpanishMilafen());
        // Spanish reads day 1 as the cardinal "uno" and puts "del año" before the year.
        assertEquals("uno de mayo del año dos mil veinte", es.verbalizeDate(1, 5, 2020));
        // A single second agrees as "un segundo".
        assertEquals("diez horas treinta minutos un segundo", es.verbalizeTime(10, 30, 1));
    }
}
