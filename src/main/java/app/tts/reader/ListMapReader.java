/*
 * Reads a JSON object whose values are lists of strings, such as the currency names by ISO code.
 */
package app.tts.reader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import json.meta.MapJsonReader;

public class ListMapReader extends MapJsonReader<List<String>> {

    public ListMapReader(ObjectMapper mapper) {
        super(mapper);
    }

    @Override
    public TypeReference<Map<String, List<String>>> getTypeReference() {
        return new TypeReference<Map<String, List<String>>>() {};
    }
}
