/*
 * Recognises 'am' followed by a numeric day/month, preceded by either the start of input or one
 * character outside a set supplied by the milafen. The constructor joins
 * standardPatternStart(), the boundary prefix and the am-day-month part.
 */
package app.date.german;

import app.date.PartialDate;
import app.numbers.dates.DateMilafen;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import matching.DateMatchBuilder;
import matching.DateNormalizer;
import numbers.spanish.GermanMilafen;
import grammar.GrammarFactory;
import text.grammar.meta.GramMetaForms;
import meta.BaseNumberMeta;

public class AmDayMonthPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDatePattern<TDateEntity, TGramMeta, TDateMeta> {

    public AmDayMonthPattern(GermanMilafen milafen,
                             DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                             DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                             DateNormalizer<TDateEntity> normalizer,
                             GrammarFactory<TGramMeta> grammarFactory) {
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder()
                .append(boundaryPrefixRegex(milafen))
                .append(amPrefixedDayMonthRegex())), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

    public static String amPrefixedDayMonthRegex() {
        // Only the second string has capturing groups. For 'am 12/5' they hold '12/5', day 12 and
        // month 5, in the order that AbstractDatePattern's indices 1, 2, 3 expect.
        return StringHelper.concatTwo("(?:am\\s+)",
                "((0?[1-9]|[12]\\d|3[01])"
                        + "/\\s?(0?[1-9]|1[0-2]))");
    }

    public static String boundaryPrefixRegex(GermanMilafen milafen) {
        // Except at the start of input, the prefix consumes one real character, which becomes part
        // of the overall match but sits in no group. allCharactersReg() must yield text that is
        // valid inside a [^...] class.
        return StringHelper.newBuilder("(?:^|[^")
                .append(milafen.allCharactersReg())
                .append("])")
                .toString();
    }

}
