/*
 * Reads a JSON object of regex keys to replacements, such as the special-symbol and diacritics tables.
 */
package app.tts.reader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import json.meta.MapJsonReader;

public class SymbolMapReader extends MapJsonReader<String> {

    public SymbolMapReader(ObjectMapper mapper) {
        super(mapper);
    }

    @Override
    public TypeReference<Map<String, String>> getTypeReference() {
        return new TypeReference<Map<String, String>>() {};
    }
}
