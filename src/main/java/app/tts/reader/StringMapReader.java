/*
 * Reads a JSON object of strings, such as the phoneme table (letter to spoken letter name).
 */
package app.tts.reader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import json.meta.MapJsonReader;

public class StringMapReader extends MapJsonReader<String> {

    public StringMapReader(ObjectMapper mapper) {
        super(mapper);
    }

    @Override
    public TypeReference<Map<String, String>> getTypeReference() {
        return new TypeReference<Map<String, String>>() {};
    }
}
