package grammar.base;

import java.util.Map;

/** Resolves a word through a fixed word map. */
public class MapResolver<T> implements Resolver<T> {
    public final Map<String, T> map;

    public MapResolver(Map<String, T> map) {
        this.map = map;
    }

    @Override
    public T resolve(String word) {
        return map.get(word);
    }
}
