/*
 * Reads a JSON object from a stream into a map from string keys to TMeta, using the value type
 * each subclass supplies.
 */
package json.meta;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract class MapJsonReader<TMeta> {
    public final ObjectMapper mapper;

    public MapJsonReader(ObjectMapper mapper) {

        this.mapper = mapper;
    }

    public Map<String, TMeta> read(InputStream stream) throws IOException {
        return mapper.readValue(stream, getTypeReference());
    }

    /**
     * Return a TypeReference subclass so that Jackson keeps the generic value type that erasure
     * would lose.
     */
    public abstract TypeReference<Map<String, TMeta>> getTypeReference();
}
