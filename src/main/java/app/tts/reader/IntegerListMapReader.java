/*
 * Reads a JSON object whose values are lists of integers, such as the phone table.
 */
package app.tts.reader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import json.meta.MapJsonReader;

public class IntegerListMapReader extends MapJsonReader<List<Integer>> {

    public IntegerListMapReader(ObjectMapper mapper) {
        super(mapper);
    }

    @Override
    public TypeReference<Map<String, List<Integer>>> getTypeReference() {
        return new TypeReference<Map<String, List<Integer>>>() {};
    }
}
