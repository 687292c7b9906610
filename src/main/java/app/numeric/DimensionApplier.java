/*
 * Speaks dimensions like 2x3 or 1.5 × 2 × 3 by verbalizing each number with the shared meta and
 * joining the results with the milafen's perWord.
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

public class DimensionApplier<TMilafen extends LanguageRules, TMetaNumber extends BaseNumberMeta> extends PatternApplier {

    public final TMetaNumber meta;


    public DimensionApplier(final TMilafen milafen, final TMetaNumber metaNumber) {
        super(milafen);
        this.meta = metaNumber;
        // One floating-point or digit-separator character followed by digits, used as the optional
        // fractional part of each dimension.
        final String decimalReg = StringUtils.concat("", "([", milafen.floatingPointSymbolReg(), milafen.digitSeparatorReg(), "]\\d+)");

        // Groups 1 and 2 hold the width, 3 and 4 the height, 5 the whole optional third part, and
        // 6 and 7 the numbers inside it; separators are X, x or × with optional spaces, and no
        // digit may touch either end.
        this.setPattern(String.format(Locale.ENGLISH, "(?<=\\D|^)%s%s?\\s?%s\\s?%s%s?\\s?(%s\\s?%s%s?)?(?=\\D|$)",
                "(\\d+)", decimalReg,
                "[Xx×]",
                "(\\d+)", decimalReg,
                "[Xx×]",
                "(\\d+)", decimalReg));
    }


    @Override
    public String replaceMatch(final Matcher m, final String context) {
        Objects.requireNonNull(m);
        final String verbalizedW = this.milafen.verbalizeDecimal(MatcherUtils.groupIndexOrDefault(m, 1, MatcherUtils.IDENTITY, ""), MatcherUtils.groupIndexOrDefault(m, 2, MatcherUtils.DROP_FIRST, ""), this.meta);
        final String verbalizedH = this.milafen.verbalizeDecimal(MatcherUtils.groupIndexOrDefault(m, 3, MatcherUtils.IDENTITY, ""), MatcherUtils.groupIndexOrDefault(m, 4, MatcherUtils.DROP_FIRST, ""), this.meta);
        // Computed even for two-part matches, using the "" defaults, but used only when group 5
        // matched.
        final String verbalizedL = this.milafen.verbalizeDecimal(MatcherUtils.groupIndexOrDefault(m, 6, MatcherUtils.IDENTITY, ""), MatcherUtils.groupIndexOrDefault(m, 7, MatcherUtils.DROP_FIRST, ""), this.meta);
        // E.g. 2x3 leaves group 5 null, so only width, perWord and height are joined by spaces.
        if (m.group(5) == null) {
            return StringUtils.concat(" ", verbalizedW, this.milafen.perWord(), verbalizedH, "");
        } else {
            return StringUtils.concat(" ", verbalizedW, this.milafen.perWord(), verbalizedH, this.milafen.perWord(), verbalizedL, "");
        }
    }

}
