/*
 * Base of the Italian number rules: a pattern applier over the Italian rules (PatternSource, also
 * called source here) with a default number form, and the wording of a range of two numbers.
 */
package app.normalize.italian;

import java.math.BigInteger;
import java.util.regex.Matcher;

import grammar.gender.GrammarMeta;
import numbers.spanish.PatternSource;
import text.pattern.PatternApplier;

public abstract class BasePatternRule extends PatternApplier<PatternSource> {
    public final PatternSource source;
    public final GrammarMeta defaultFormat = new GrammarMeta();

    public BasePatternRule(PatternSource source) {
        super(source);
        this.source = source;
    }

    /** A range whose start is not below its end is left as written; else "da X a Y". */
    public String formatRange(Matcher matcher, BigInteger from, BigInteger to) {
        if (from.compareTo(to) >= 0) {
            return matcher.group();
        }
        return source.formatRange(source.verbalizeWord(from.toString(), new GrammarMeta()),
                source.verbalizeWord(to.toString(), new GrammarMeta()));
    }
}
