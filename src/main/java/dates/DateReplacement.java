/*
 * Pattern rule that turns one regex match into a spoken date. grammarResolver supplies grammatical
 * metadata for the match, and the day, month and year groups are built into a date entity.
 * metaBuilder combines the entity with that metadata, and formatter renders the result. Only the
 * text of matchGroup is swapped, so context captured around it survives.
 */
package dates;

import java.util.Objects;
import java.util.regex.Matcher;

import app.date.PartialDate;

import app.numbers.dates.DateMilafen;

import meta.BaseNumberMeta;

import matching.DateNormalizer;
import matching.DateMatchBuilder;

import audio.AudioFrame;

import grammar.GrammarFactory;

import text.grammar.meta.GramMetaForms;

import text.pattern.PatternRule;

public class DateReplacement<
        TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>> extends PatternRule<TGramMeta> {

    public DateMilafen<TDateEntity, TGramMeta, TDateMeta> formatter;
    public DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> metaBuilder;
    public DateNormalizer<TDateEntity> entityBuilder;
    public GrammarFactory<TGramMeta> grammarResolver;

    /**
     * Group indices into the pattern; zero or below means that part is absent, and null is passed
     * for it. They must not be null, because replaceMatch unboxes them.
     */
    public Integer dayGroup;
    public Integer monthGroup;
    public Integer yearGroup;

    public Integer matchGroup;

    public DateReplacement(final String pattern, final Integer matchGroup,
                           final Integer dayGroup, final Integer monthGroup, final Integer yearGroup,
                           final DateMilafen<TDateEntity, TGramMeta, TDateMeta> formatter,
                           final DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> metaBuilder,
                           final DateNormalizer<TDateEntity> entityBuilder,
                           final GrammarFactory<TGramMeta> grammarResolver
    ){
        // Only formatter is checked for null here; the builders and resolver are stored as given.
        super(pattern, matchGroup);
        initPattern(pattern, matchGroup);
        Objects.requireNonNull(formatter);

        this.formatter = formatter; //to verbalize the detected date
        this.metaBuilder = metaBuilder;
        this.entityBuilder = entityBuilder;
        this.grammarResolver = grammarResolver;

        this.dayGroup = dayGroup;
        this.monthGroup = monthGroup;
        this.yearGroup = yearGroup;

        this.matchGroup = matchGroup;
    }

    @Override
    public TGramMeta resolveMeta(AudioFrame frame, Matcher matcher) {
        return grammarResolver.resolve(frame, matcher, getFlags());
    }

    @Override
    public String formatMatch(final Matcher matcher, final TGramMeta gramMeta) {
        final String day = dayGroup > 0 ? matcher.group(dayGroup) : null;
        final String month = monthGroup > 0 ? matcher.group(monthGroup) : null;
        final String year = yearGroup > 0 ? matcher.group(yearGroup) : null;
        final TDateEntity date = buildEntity(day, month, year);

        final TDateMeta dateMeta = buildMeta(date, gramMeta);
        String matched = matcher.group(0);
        String group = matcher.group(matchGroup);
        // Every occurrence of the group's text within the whole match is replaced. For a match "el
        // 3/4/2019" whose matchGroup holds "3/4/2019", the result is "el " followed by the
        // formatted date.
        return matched.replace(group, formatter.verbalize(date, dateMeta));
    }

    public TDateEntity buildEntity(final String day, final String month, final String year) {
        return entityBuilder.build(day, month, year);
    }

    public TDateMeta buildMeta(final TDateEntity date, final TGramMeta gramMeta) {
        return metaBuilder.build(date, gramMeta);
    }
}
