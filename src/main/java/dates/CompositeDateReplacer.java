/*
 * Date replacer whose rules are a list of DateReplacement objects, each applied in turn to the
 * same frame. The constructor stores the given DateMilafen and creates a fresh DateConverter
 * for this instance.
 */
package dates;

import java.util.ArrayList;
import java.util.List;

import app.date.PartialDate;

import app.numbers.dates.DateMilafen;

import date.DateConverter;

import meta.BaseNumberMeta;

import audio.AudioFrame;

import numbers.spanish.LanguageRules;

import text.grammar.meta.GramMetaForms;

/**
 * Date replacer applying a {@link DateReplacement} for each supported pattern.
 *
 * @param <TDateEntity> type of the date to convert
 * @param <TGramMeta> type of the morphological metadata for grammar-safe conversion
 * @param <TDateMeta> type of the date metadata for grammar-safe conversion
 */
public abstract class CompositeDateReplacer<
        TMilafen extends LanguageRules,
        TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDateReplacer<TMilafen> {

    /**
     * Starts empty, so applyRules does nothing until entries are added. List order is the order in
     * which they rewrite the frame.
     */
    public List<DateReplacement> replacements = new ArrayList<DateReplacement>();

    public DateMilafen<TDateEntity, TGramMeta, TDateMeta> parser;
    public final DateConverter normalizer;

    public CompositeDateReplacer(final TMilafen milafen, final DateMilafen<TDateEntity, TGramMeta, TDateMeta> parser) {
        super(milafen);
        this.parser = parser;
        this.normalizer = new DateConverter();
    }

    @Override
    public AudioFrame applyRules(final AudioFrame frame) {
        // Each replacement sees the text as the previous ones left it, so an earlier, broader
        // pattern can consume text that a later one would have matched.
        for (DateReplacement replacement : replacements) {
            replacement.apply(frame);
        }
        return frame;
    }
}
