package grammar.base;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.huawei.hms.mlkit.tts.synthesis.Pair;

/** Resolves a word through patterns: the value of the first pattern found in the word. */
public class MonthMap<T> implements Resolver<T> {
    public final Map<Pattern, T> patterns;

    public MonthMap(Map<Pattern, T> patterns) {
        this.patterns = new LinkedHashMap<>(patterns);
    }

    public void put(Pattern pattern, T value) {
        patterns.put(pattern, value);
    }

    /** The value of the first pattern found in the text with its matcher, or null. */
    public Pair<T, Matcher> get(String text) {
        for (Map.Entry<Pattern, T> entry : patterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            if (matcher.find()) {
                return new Pair<>(entry.getValue(), matcher);
            }
        }
        return null;
    }

    @Override
    public T resolve(String word) {
        Pair<T, Matcher> found = get(word);
        return found == null ? null : found.first;
    }
}
