package formatting;

import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import meta.BaseNumberMeta;
import text.attribute.TypedAttribute;
import text.meta.GramMeta;

/**
 * How French number words are formed: the grammatical number and gender they agree with, whether
 * the number ends the phrase (final: "quatre-vingts"), whether a leading one is said (countable:
 * "un cent" vs "cent", and whether a zero is said), whether zero parts are read out (flag), cardinal (bare) or ordinal, the word that
 * follows (text) and whether the number stands alone (standalone: "un mille").
 */
public class FormatOptions implements BaseNumberMeta, GramMeta<GrammaticalNumber>, TypedAttribute<Gender> {
    private final GrammaticalNumber number;
    private final Gender gender;
    private final boolean isFinal;
    private final boolean countable;
    private final boolean flag;
    private final boolean bare;
    private final String text;
    private final boolean standalone;

    public FormatOptions(GrammaticalNumber number, Gender gender, boolean isFinal, boolean countable, boolean flag,
                         boolean bare, String text, boolean standalone) {
        this.number = number;
        this.gender = gender;
        this.isFinal = isFinal;
        this.countable = countable;
        this.flag = flag;
        this.bare = bare;
        this.text = text;
        this.standalone = standalone;
    }

    public FormatOptions(GrammaticalNumber number, Gender gender, boolean isFinal, boolean countable, boolean flag,
                         boolean bare, String text) {
        this(number, gender, isFinal, countable, flag, bare, text, false);
    }

    public FormatOptions(GrammaticalNumber number, Gender gender, boolean isFinal, boolean countable, boolean flag,
                         boolean bare) {
        this(number, gender, isFinal, countable, flag, bare, null);
    }

    public FormatOptions(GrammaticalNumber number, Gender gender) {
        this(number, gender, true, true, false, true);
    }

    public FormatOptions(GrammaticalNumber number) {
        this(number, Gender.MASCULINE);
    }

    public FormatOptions() {
        this(GrammaticalNumber.SINGULAR);
    }

    public FormatOptions(FormatOptions other) {
        this(other.number, other.gender, other.isFinal, other.countable, other.flag, other.bare, other.text,
                other.standalone);
    }

    /** A copy for a scale group: final unless lower groups follow it. */
    public FormatOptions(FormatOptions other, boolean lowerGroupsFollow) {
        this(other.number, other.gender, !lowerGroupsFollow, other.countable, other.flag, other.bare, other.text,
                other.standalone);
    }

    public static FormatOptions defaults() {
        return new FormatOptions();
    }

    public static FormatOptions of(GrammaticalNumber number, Gender gender) {
        return new FormatOptions(number, gender);
    }

    /** A copy with the zero flag set as given. */
    public FormatOptions withFlag(boolean flag) {
        return new FormatOptions(number, gender, isFinal, countable, flag, bare, text, standalone);
    }

    @Override
    public GrammaticalNumber getNumber() {
        return number;
    }

    @Override
    public Gender getGender() {
        return gender;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public boolean isCountable() {
        return countable;
    }

    public boolean hasFlag() {
        return flag;
    }

    public boolean isZeroAllowed() {
        return countable;
    }

    public boolean isBare() {
        return bare;
    }

    public String getText() {
        return text;
    }

    public boolean isStandalone() {
        return standalone;
    }
}
