/*
 * Reads a JSON object of regexes to integers, such as the month table (a month-name regex to the
 * month's number), and compiles each key.
 */
package app.tts.reader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternMapReader {
    public final ObjectMapper mapper;

    public PatternMapReader(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public Map<Pattern, Integer> read(InputStream stream) throws IOException {
        Map<String, Integer> source = mapper.readValue(stream, new TypeReference<LinkedHashMap<String, Integer>>() {});
        Map<Pattern, Integer> patterns = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : source.entrySet()) {
            patterns.put(Pattern.compile(entry.getKey()), entry.getValue());
        }
        return patterns;
    }
}
