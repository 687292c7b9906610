/*
 * Speaks interval notation like [1, 5] or (0.5, 2.5) by verbalizing both endpoints with the shared
 * meta and joining them with the milafen's separators; which kind of bracket was used is not
 * spoken.
 */
package app.numeric;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public class RangeApplier<TMilafen extends LanguageRules, TMeta extends BaseNumberMeta> extends PatternApplier {

    public final TMeta meta;


    public RangeApplier(final TMilafen milafen, final TMeta meta) {
        super(milafen);
        this.meta = meta;
        // Groups 2 and 4 take signed integers; groups 3 and 5 are optional and take the digits
        // that follow one arbitrary character.
        this.setPattern(String.format(Locale.ENGLISH, "%s([\\[(])(-?\\d+)(?:.(\\d+))?\\s?,\\s?(-?\\d+)(?:.(\\d+))?([\\])])%s", milafen.standardPatternStart(),
                milafen.standardPatternEnd()));
    }


    @Override
    public String replaceMatch(final Matcher m, final String context) {
        Objects.requireNonNull(m);
        Objects.requireNonNull(context);
        final String verbalized1 = this.milafen.verbalizeDecimal(MatcherUtils.groupIndexOrDefault(m, 2, MatcherUtils.IDENTITY, ""),
                MatcherUtils.groupIndexOrDefault(m, 3, MatcherUtils.IDENTITY, ""), this.meta);

        final String verbalized2 = this.milafen.verbalizeDecimal(MatcherUtils.groupIndexOrDefault(m, 4, MatcherUtils.IDENTITY, ""),
                MatcherUtils.groupIndexOrDefault(m, 5, MatcherUtils.IDENTITY, ""), this.meta);

        // The parts are joined by spaces in the order word separator, first endpoint, list
        // separator, second endpoint.
        return StringUtils.concat(" ", this.milafen.wordSeparator(), verbalized1, this.milafen.listSeparator(), verbalized2);
    }
}
