/*
 * Reads a JSON stream, or a file by path, into a map of maps of strings, such as the
 * arithmetical-expression table; an empty path gives an empty map.
 */
package app.tts.reader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class NestedStringMapReader {
    public final ObjectMapper mapper;

    public NestedStringMapReader(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public Map<String, Map<String, String>> read(InputStream stream) throws IOException {
        return mapper.readValue(stream, new TypeReference<Map<String, Map<String, String>>>() {});
    }

    public Map<String, Map<String, String>> read(String path) throws IOException, URISyntaxException {
        if (path.isEmpty()) {
            return new HashMap<>();
        }
        return mapper.readValue(new File(path), new TypeReference<Map<String, Map<String, String>>>() {});
    }
}
