/*
 * Parses a JSON object from a stream into a map of string keys to integer counts, using a supplied
 * Jackson ObjectMapper.
 */
package app.tts.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class JsonCountReader {

    public final ObjectMapper mapper;

    /**
     * Create a reader for string to integer json count objects from the
     * underlying reader.
     *
     * @param mapper the underlying Json object mapper.
     */
    public JsonCountReader(ObjectMapper mapper) {
        // The mapper is stored without a null check; a null mapper fails only when read is
        // called.
        this.mapper = mapper;
    }

    public Map<String, Integer> read(InputStream jsonStaticVocabs) throws IOException {
        // The anonymous TypeReference subclass keeps the HashMap<String, Integer> type at runtime
        // so Jackson binds values as Integer; malformed or mistyped input surfaces as an
        // IOException.
        return this.mapper.readValue(jsonStaticVocabs, new TypeReference<HashMap<String, Integer>>() {
        });
    }
}
