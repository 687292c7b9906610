/*
 * Reads money amounts aloud in English, German, Spanish and French. Each test builds the language
 * data from empty maps plus month patterns and a currency table keyed by symbol, wraps it in that
 * language's number words, and runs a money converter over an AudioFrame, whose text the converter
 * rewrites in place. The French test instead calls verbalizeCurrency directly on a CurrencyRecord.
 */
package money;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

import audio.AudioFrame;
import grammar.rules.GenderResolver;
import grammar.rules.NounRules;
import lang.rules.EnglishLanguageData;
import lang.rules.GermanLanguageData;
import lang.rules.SpanishLanguageData;
import app.plural.Pluralizer;
import currency.verbalize.CurrencyRecord;
import formatting.FormatOptions;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import lang.rules.FrenchLanguageData;
import inflection.NounInflector;
import inflection.WeakInflector;
import numbers.spanish.EnglishNumberMilafen;
import numbers.spanish.FrenchMilafen;
import numbers.spanish.GermanMilafen;
import numbers.spanish.SpanishNumberWords;
import text.french.gender.FrenchGenderRules;
import text.french.gender.GenderDetector;
import text.list.ListJoiner;
import text.number.ComposedNumber;

/** Money amounts read out with the currency words of each language. */
public class MoneyConverterTest {

    /**
     * Maps each month pattern to its 1-based position, so the first name gets 1 and the twelfth
     * 12.
     */
    private static Map<Pattern, Integer> months(String... names) {
        Map<Pattern, Integer> months = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            months.put(Pattern.compile(names[i]), i + 1);
        }
        return months;
    }

    /**
     * Builds a one-entry currency table: the symbol maps to its words in the order given, singular
     * and plural of the main unit and then, where given, of the subunit.
     */
    private static Map<String, List<String>> currency(String symbol, String... words) {
        Map<String, List<String>> currencies = new HashMap<>();
        currencies.put(symbol, new ArrayList<>(Arrays.asList(words)));
        return currencies;
    }

    /**
     * Runs the converter over a fresh frame and returns the rewritten text, surrounding spaces
     * included.
     */
    private static String apply(AbstractMoneyConverter converter, String text) {
        AudioFrame frame = new AudioFrame(text);
        converter.apply(frame);
        return frame.text;
    }

    @Test
    public void englishReadsThousandsSeparatorsCentsAndScaleWords() {
        EnglishLanguageData data = new EnglishLanguageData(new HashMap<>(), new ArrayList<>(), new ArrayList<>(),
                new HashMap<>(), new HashMap<>(), new HashMap<>(),
                months("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"),
                new HashMap<>(), currency("$", "dollar", "dollars"), new HashMap<>(), new HashMap<>());
        EnglishMoneyConverter converter =
                new EnglishMoneyConverter(new EnglishNumberMilafen(data, new lang.numwords.EnglishMilafen()));
        // The comma is a thousands separator, and the two decimals become cents after a comma.
        assertEquals(" one thousand two hundred and thirty four dollars, fifty six cents ",
                apply(converter, " $1,234.56 "));
        // 3.5 million scales to 3,500,000 before it is read, and the symbol in front still yields
        // "dollars".
        assertEquals(" three million five hundred thousand dollars ", apply(converter, " $3.5 million "));
    }

    @Test
    public void germanAndSpanishReadTheDecimalCommaAsSubunits() {
        NounInflector nouns = new NounInflector();
        NounRules nounRules = new NounRules(nouns, new HashMap<>());
        GermanLanguageData de = new GermanLanguageData(new HashMap<>(), new ArrayList<>(), new ArrayList<>(),
                new HashMap<>(), new HashMap<>(), new HashMap<>(),
                months("Jan", "Feb", "Mär", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez"),
                new HashMap<>(), currency("€", "Euro", "Euro", "Cent", "Cent"), new HashMap<>(), new HashMap<>(),
                nounRules, new GenderResolver(nounRules));
        GermanMoneyConverter german = new GermanMoneyConverter(
                new GermanMilafen(de, new lang.numwords.GermanMilafen(new WeakInflector()), nouns));
        // In German the comma is the decimal mark and the dot the thousands separator, so 12,50 is
        // twelve euros and fifty cents joined by "und".
        assertEquals(" zwölf Euro und fünfzig Cent ", apply(german, " 12,50 € "));
        // 1.234 is one thousand two hundred thirty-four, and the three decimals 500 are expected
        // to read as fifty cents.
        assertEquals(" ein-tausend-zwei-hundert-vier-und-dreißig Euro und fünfzig Cent ", apply(german, " 1.234,500 € "));

        SpanishLanguageData es = new SpanishLanguageData(new HashMap<>(), new ArrayList<>(), new ArrayList<>(),
                new HashMap<>(), new HashMap<>(), new HashMap<>(),
                months("ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct", "nov", "dic"),
                new HashMap<>(), currency("€", "euro", "euros", "céntimo", "céntimos"), new HashMap<>(), new HashMap<>());
        SpanishMoneyConverter spanish =
                new SpanishMoneyConverter(new SpanishNumberWords(es, new lang.numwords.SpanishMilafen()));
        // Spanish singular 1 takes "un euro"; the subunits follow after a comma.
        assertEquals(" un euro, cincuenta céntimos ", apply(spanish, " 1,50 € "));
        // 21 before a masculine plural noun shortens to "veintiún".
        assertEquals(" veintiún euros ", apply(spanish, " 21 € "));
    }

    @Test
    public void scaledAmountsKeepEveryDigit() {
        EnglishLanguageData en = new EnglishLanguageData(new HashMap<>(), new ArrayList<>(), new ArrayList<>(),
                new HashMap<>(), new HashMap<>(), new HashMap<>(),
                months("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"),
                new HashMap<>(), currency("$", "dollar", "dollars"), new HashMap<>(), new HashMap<>());
        EnglishMoneyConverter english =
                new EnglishMoneyConverter(new EnglishNumberMilafen(en, new lang.numwords.EnglishMilafen()));
        // 12345 thousand is 12,345,000 and every digit is read; the four assertions vary where the
        // symbol sits and whether the scale is written as K or as a word.
        assertEquals(" twelve million three hundred and forty five thousand dollars ", apply(english, " $12345 thousand "));
        assertEquals(" twelve million three hundred and forty five thousand dollars ", apply(english, " 12345 K $ "));
        assertEquals(" twelve million three hundred and forty five thousand dollars ", apply(english, " 12345 $ thousand "));
        assertEquals(" twelve million three hundred and forty five thousand dollars ", apply(english, " $12345 K "));
    }

    @Test
    public void frenchCurrencySaysTheSubunitsOnlyWhenThereAreDecimals() {
        // The gender rules sit on a Pluralizer and an empty map; the same rules back the gender
        // detector built below.
        FrenchGenderRules genders = new FrenchGenderRules(new Pluralizer(), new HashMap<>());
        FrenchLanguageData data = new FrenchLanguageData(new HashMap<>(), new ArrayList<>(), new ArrayList<>(),
                new HashMap<>(), new HashMap<>(), new HashMap<>(),
                months("janv", "févr", "mars", "avr", "mai", "juin", "juil", "août", "sept", "oct", "nov", "déc"),
                new HashMap<>(), currency("€", "euro", "euros", "centime", "centimes"), new HashMap<>(), genders,
                new GenderDetector(genders), new ListJoiner<>(new lang.numwords.FrenchMilafen(), " "));
        FrenchMilafen french = new FrenchMilafen(data, new lang.numwords.FrenchMilafen(), new Pluralizer());
        // Plural masculine options choose "euros" and "centimes".
        FormatOptions plural = new FormatOptions(GrammaticalNumber.PLURAL, Gender.MASCULINE);
        assertEquals("quatre euros, cinquante centimes",
                french.verbalizeCurrency(new CurrencyRecord("€", new ComposedNumber("4", "50"), plural, null, null)));
        assertEquals("quatre euros",
                french.verbalizeCurrency(new CurrencyRecord("€", new ComposedNumber("4"), plural, null, null)));
    }
}
