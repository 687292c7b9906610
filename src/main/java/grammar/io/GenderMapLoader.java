/*
 * Gives MapJsonReader the generic type it needs to read JSON into a map from words to lists of
 * BaseToken.
 */
package grammar.io;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import json.meta.MapJsonReader;

import token.features.BaseToken;

import java.util.List;
import java.util.Map;

/**
 * Reads a map from words to their gender tokens.
 */
public class GenderMapLoader extends MapJsonReader<List<BaseToken>> {

    public GenderMapLoader(ObjectMapper mapper) {
        super(mapper);
    }

    @Override
    public TypeReference<Map<String, List<BaseToken>>> getTypeReference() {
        // The anonymous subclass keeps the full generic type at runtime, which Jackson needs in
        // order to build BaseToken elements rather than plain maps.
        return new TypeReference<Map<String, List<BaseToken>>>() {
        };
    }
}
