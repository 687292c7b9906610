package grammar.base;

import java.util.Map;

/**
 * Finds the gender of a noun: the lexicon entry of the word or of its singular, else what its
 * form tells (detectGender).
 */
public abstract class GenderResolverBase<T> {
    private final Map<String, T> lexicon;
    private final T defaultGender;

    public GenderResolverBase(Map<String, T> lexicon) {
        this(lexicon, null);
    }

    public GenderResolverBase(Map<String, T> lexicon, T defaultGender) {
        this.lexicon = lexicon;
        this.defaultGender = defaultGender;
    }

    public Map<String, T> getLexicon() {
        return lexicon;
    }

    public T getDefaultGender() {
        return defaultGender;
    }

    public abstract String singularize(String word);

    public abstract T detectGender(String word);

    /** The lexicon entry of the word or of its singular; else the gender its form tells. */
    public T lookup(String word) {
        if (lexicon != null) {
            if (lexicon.containsKey(word)) {
                return lexicon.get(word);
            }
            String singular = singularize(word);
            if (lexicon.containsKey(singular)) {
                return lexicon.get(singular);
            }
        }
        return detectGender(word);
    }

    public T lookupGender(String word) {
        return lookup(word);
    }

    public T detect(String word) {
        return lookupGender(word);
    }
}
