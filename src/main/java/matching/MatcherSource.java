package matching;

/** Anything that gives a named-group matcher over a text. */
public interface MatcherSource {
    MatchResult2 matcher(CharSequence input);
}
