package grammar.base;

import java.util.Map;

/**
 * Resolves a word through a lexicon: its own entry, else the entry of its singular (getPlural
 * strips the plural ending), else what the word's form tells (getGenders), else the defaults.
 */
public abstract class ListResolver<T> implements Resolver<T> {
    public final Map<String, T> lexicon;

    public ListResolver(Map<String, T> lexicon) {
        this.lexicon = lexicon;
    }

    public abstract String getPlural(String word);

    public abstract T getDefaultGenders();

    public abstract T getGenders(String word);

    @Override
    public T resolve(String word) {
        T found = lexicon.get(word);
        if (found == null) {
            found = lexicon.get(getPlural(word));
        }
        if (found == null) {
            found = getGenders(word);
        }
        return found != null ? found : getDefaultGenders();
    }
}
