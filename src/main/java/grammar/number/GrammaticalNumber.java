package grammar.number;

/** Grammatical number: singular or plural. */
public enum GrammaticalNumber implements GramNumber {
    SINGULAR, PLURAL;

    /** The number a count asks for: a count of one (or minus one) is singular, every other count plural. */
    public static GrammaticalNumber of(long count) {
        return Math.abs(count) == 1 ? SINGULAR : PLURAL;
    }
}
