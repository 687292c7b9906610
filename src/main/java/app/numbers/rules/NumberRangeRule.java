/*
 * Rewrites numeric ranges with a unit, such as "10-20 kg" or "dal 5-10%", into Italian words.
 * replaceMeasure runs for each match through the inherited apply. It keeps matches with an
 * exception word unchanged, reads both bounds and the unit parts by fixed group number, attaches
 * the unit to the upper bound through a full ItalianUnitMilafen and verbalizes the lower bound
 * as a bare decimal. It then picks one of four formatters, depending on whether "dal" or "del" was
 * matched and whether the unit is "%".
 */
package app.numbers.rules;

import java.text.Normalizer;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import it.units.ItalianUnitMilafen;
import matching.MatchResult2;
import numbers.spanish.PatternSource;

public class NumberRangeRule extends AbstractMeasureApplier {
    public final List<String> exceptionWords;
    public Pattern exceptionPattern;

    /**
     * 构建 NumberRangeRule 实例。
     *
     * @param context 语言信息对象
     */
    public NumberRangeRule(PatternSource context) {
        super(context);
        // exceptionWords is the inherited exceptions list, and the compiled pattern matches one
        // listed word, or two joined by "/".
        this.exceptionWords = exceptions;
        String exceptionGroup = StringUtils.concat("",
                "\\b(",
                StringUtils.join("|", exceptionWords),
                ")\\b");
        exceptionPattern = Pattern.compile(
                String.format(Locale.ENGLISH, "(%s(\\/%s)?)", exceptionGroup, exceptionGroup));

        // pattern to detect regular numbers
        setPattern(context.standardPatternStart() +
                "(?:([Dd]al|[Dd]el)(?:\\s)+)?" +         // optional "from"
                "(\\d{1,3}(\\s?\\d{0,3})+)((\\.|\\,)(\\d+))?" + // FROM
                "\\s?(?:-{1,2}|–)\\s?" +
                "(\\d{1,3}(\\s?\\d{0,3})+)((\\.|\\,)(\\d+))?" +  // TO
                "\\s?" +
                "(" + StringUtils.join("|", additiveUnits) + ")?" +
                "(" + StringUtils.join("|", composedUnits) + ")" +
                "\\^?(\\d|²|³)?" +                     // optional power
                "(\\s?(\\/|p)\\s?(" + StringUtils.join("|", additiveUnits) + ")?" +
                "(" + StringUtils.join("|", composedUnits) + "))?" +   // optional denominator
                "\\^?(\\d|²|³)?" +                     // optional power
                context.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher match, String originalText) {
        return null;
    }

    @Override
    public String replaceMeasure(MatchResult2 match, String text) {
        Objects.requireNonNull(match);
        Objects.requireNonNull(text);

        // Any listed whole word anywhere in the match keeps the whole range as written.
        if (exceptionPattern.matcher(match.group()).find()) {
            return match.group();
        }

        // Group 2 is the integer part of the lower bound. Separators, decimal symbols and spaces
        // are stripped from it, so "1 500" becomes "1500".
        String fromNumber = MatcherUtils.groupIndexOrDefaultFrom(match, 2, new StringConverter<String>() {
            @Override
            public String convert(String object) {
                return object.replaceAll(StringUtils.concat("|",
                        context.digitSeparatorReg(),
                        context.floatingPointSymbolReg(),
                        " "
                ), "");
            }
        }, "0");

        // Group 4 includes the separator, for example ",5" for "2,5", which is why DROP_FIRST is
        // applied instead of IDENTITY.
        String fromCommaFloat = MatcherUtils.groupIndexOrDefaultFrom(match, 4, MatcherUtils.DROP_FIRST, "");

        String toNumber = MatcherUtils.groupIndexOrDefaultFrom(match, 7, new StringConverter<String>() {
            @Override
            public String convert(String object) {
                return object.replaceAll(StringUtils.concat("|",
                        context.digitSeparatorReg(),
                        context.floatingPointSymbolReg(),
                        " "
                ), "");
            }
        }, "0");

        // Groups 7 and 9 are the upper bound's counterparts of groups 2 and 4. Groups 3, 5, 6, 8,
        // 10 and 11 are inner parts that are not read here.
        String toCommaFloat = MatcherUtils.groupIndexOrDefaultFrom(match, 9, MatcherUtils.DROP_FIRST, "");

        // unit prefix
        String additiveUnit = MatcherUtils.groupIndexOrDefaultFrom(match, 12, MatcherUtils.IDENTITY, "");
        // unit
        String measurementUnit = MatcherUtils.groupIndexOrDefaultFrom(match, 13, MatcherUtils.IDENTITY, "");
        // unit power
        String unitPower = MatcherUtils.groupIndexOrDefaultFrom(match, 14, new StringConverter<String>() {
            @Override
            public String convert(String object) {
                return Normalizer.normalize(object, Normalizer.Form.NFKD);
            }
        }, "");

        // denominators
        String denominatorAdditiveUnit = MatcherUtils.groupIndexOrDefaultFrom(match, 17, MatcherUtils.IDENTITY, "");
        // Group 15 wraps the denominator and group 16 is its "/" or "p", so the denominator's
        // prefix, unit and power are groups 17, 18 and 19. This holds only while the unit lists
        // and standardPatternStart add no capturing groups.
        String denominatorUnit = MatcherUtils.groupIndexOrDefaultFrom(match, 18, MatcherUtils.IDENTITY, "");
        String denominatorPower = MatcherUtils.groupIndexOrDefaultFrom(match, 19, new StringConverter<String>() {
            @Override
            public String convert(String object) {
                return Normalizer.normalize(object, Normalizer.Form.NFKD);
            }
        }, "");

        // The meta is taken from group 2, the lower bound, using the full text, and it is applied
        // to the unit phrase.
        GrammarMeta meta = context.metaForGroup(match, 2, text);
        ItalianUnitMilafen convert = createFullMilafen(context,
                additiveUnit,
                measurementUnit,
                unitPower,
                denominatorAdditiveUnit,
                denominatorUnit,
                denominatorPower,
                toNumber,
                toCommaFloat,
                meta);

        // The lower bound gets a fresh empty meta, so only the upper bound carries the unit.
        // "10-20 kg" reads as the words for 10, then the formatted "20 kg" phrase.
        String range = context.verbalizeDecimal(fromNumber, fromCommaFloat, new GrammarMeta());
        // Group 1 is the optional "dal" or "del" word before the range, and it is empty when
        // absent.
        String suffix = MatcherUtils.groupIndexOrDefaultFrom(match, 1, MatcherUtils.IDENTITY, "");
        if (suffix.isEmpty()) {
            // A percent range uses verbalizeRange and any other unit uses formatRange. Both take
            // the lower-bound words and the upper unit phrase.
            if (measurementUnit.equals(percentSymbol)) {
                return context.verbalizeRange(range, convert.verbalize());
            } else {
                return context.formatRange(range, convert.verbalize());
            }
        } else {
            if (measurementUnit.equals(percentSymbol)) {
                // The two empty strings fill slots of verbalizePrefixedRange that this rule leaves
                // blank.
                return context.verbalizePrefixedRange(
                        suffix,
                        range,
                        "",
                        convert.verbalize(),
                        ""
                );
            } else {
                return context.formatPrefixedRange(suffix, range, convert.verbalize());
            }
        }
    }
}
