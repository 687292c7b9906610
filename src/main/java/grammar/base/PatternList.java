package grammar.base;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** Ordered pattern rules: the value of the first pattern found in the word, or null. */
public class PatternList<T> implements Resolver<T> {
    public final List<Map.Entry<Pattern, T>> rules;

    public PatternList(List<Map.Entry<Pattern, T>> rules) {
        this.rules = rules;
    }

    public void add(Pattern pattern, T value) {
        rules.add(new AbstractMap.SimpleEntry<>(pattern, value));
    }

    @Override
    public T resolve(String word) {
        for (Map.Entry<Pattern, T> rule : rules) {
            if (rule.getKey().matcher(word).find()) {
                return rule.getValue();
            }
        }
        return null;
    }
}
