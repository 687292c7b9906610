/*
 * Reads the unit table: a JSON object of unit kinds, each mapping a unit to its spoken forms.
 */
package app.tts.reader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import json.meta.MapJsonReader;

public class NestedMapReader extends MapJsonReader<Map<String, List<String>>> {

    public NestedMapReader(ObjectMapper mapper) {
        super(mapper);
    }

    @Override
    public TypeReference<Map<String, Map<String, List<String>>>> getTypeReference() {
        return new TypeReference<Map<String, Map<String, List<String>>>>() {};
    }
}
