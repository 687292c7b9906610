package grammar.base;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.huawei.hms.mlkit.tts.synthesis.f_2;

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
    public f_2<T, Matcher> get(String text) {
        for (Map.Entry<Pattern, T> entry : patterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            if (matcher.find()) {
                return new f_2<>(entry.getValue(), matcher);
            }
        }
        return null;
    }

    @Override
    public T resolve(String word) {
        f_2<T, Matcher> found = get(word);
        return found == null ? null : found.a;
    }
}
