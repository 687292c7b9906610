/*
 * The German date replacer: runs the app/date/german patterns in turn over the frame. Each pattern
 * reads the date parts, takes the case from the preposition before the date (GermanPrepositionParser),
 * builds the noun-phrase forms (NounPhraseBuilder) and says the date with GermanDateFormatter. The
 * order puts full dates before partial ones, and day-first numeric dates before the month-first
 * reading, so "05.06.2023" is the fifth of June.
 */
package app.normalize;

import java.util.ArrayList;
import java.util.List;

import app.date.PartialDate;
import app.date.german.AmDayMonthPattern;
import app.date.german.DayMonthOptionalYearPattern;
import app.date.german.DayNamedMonthYearPattern;
import app.date.german.DayNumericOrNamedMonthPattern;
import app.date.german.DotDayMonthPattern;
import app.date.german.DotDayMonthYearPattern;
import app.date.german.GermanYearContextPattern;
import app.date.german.NamedMonthDayYearPattern;
import app.date.german.NamedMonthYearPattern;
import app.date.german.NumericMonthDayYearPattern;
import app.date.german.ParenthesizedYearPattern;
import app.date.german.SlashDashDayMonthOptionalYearPattern;
import app.date.german.SlashDashDayMonthYearPattern;
import app.date.german.YearFirstNamedMonthPattern;
import app.date.german.YearFirstNumericPattern;
import app.datetime.GermanDateFormatter;
import lang.dates.BaseDateMilafen;
import dates.CompositeDateReplacer;
import dates.DateProcessor;
import inflection.DefiniteArticleInflector;
import nounphrase.NounPhraseBuilder;
import numbers.spanish.GermanMilafen;
import text.de.GermanPrepositionParser;
import text.grammar.meta.ExtendedGramMetaForms;
import textmatch.WordFetcher;
import token.features.DelegatingToken;

/**
 * The type arguments fix the milafen as GermanMilafen, the date entity as PartialDate and the
 * metadata as DelegatingToken forms. The <> on the patterns below infers their type arguments from
 * these.
 */
public class TextNormalizer extends CompositeDateReplacer<GermanMilafen, PartialDate, DelegatingToken,
        ExtendedGramMetaForms<DelegatingToken>> {
    /**
     * nounPhraseBuilder and prepositionParser hold the same instances that each pattern below
     * receives.
     */
    public final NounPhraseBuilder nounPhraseBuilder;
    public final DefiniteArticleInflector articleInflector;
    public final WordFetcher wordFetcher;
    public final GermanPrepositionParser prepositionParser;

    /**
     * The milafen and formatter go to the superclass and also to each of the fifteen patterns, so
     * all of them share one milafen and one formatter.
     */
    public TextNormalizer(GermanMilafen milafen, GermanDateFormatter formatter, NounPhraseBuilder nounPhraseBuilder,
                          DefiniteArticleInflector articleInflector, WordFetcher wordFetcher,
                          GermanPrepositionParser prepositionParser) {
        super(milafen, formatter);
        this.nounPhraseBuilder = nounPhraseBuilder;
        this.articleInflector = articleInflector;
        this.wordFetcher = wordFetcher;
        this.prepositionParser = prepositionParser;
        // A single DateProcessor is created here over the same formatter rather than passed in.
        // Every pattern takes it as its fourth argument, so each TextNormalizer has its own.
        DateProcessor entityBuilder = new DateProcessor(formatter);
        // replacements is inherited and is filled only after super(...) returns. The position of a
        // pattern in it is its rank when several patterns could match the same text, so moving a
        // line changes which pattern reads such a date.
        replacements.add(new DotDayMonthYearPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new SlashDashDayMonthYearPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new DayNamedMonthYearPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new NamedMonthDayYearPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new YearFirstNamedMonthPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new YearFirstNumericPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new NumericMonthDayYearPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new DayNumericOrNamedMonthPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new DayMonthOptionalYearPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new SlashDashDayMonthOptionalYearPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new NamedMonthYearPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new AmDayMonthPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new DotDayMonthPattern<>(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        // These last two are built without <> but take the same five arguments as the others. They
        // run after the thirteen patterns above.
        replacements.add(new GermanYearContextPattern(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
        replacements.add(new ParenthesizedYearPattern(milafen, formatter, nounPhraseBuilder, entityBuilder, prepositionParser));
    }

    /**
     * Each call returns a new empty list, so no BaseDateMilafen rules come from here; all the date
     * handling lies in the replacements filled by the constructor.
     */
    @Override
    public List<BaseDateMilafen> createRules() {
        return new ArrayList<>();
    }
}
