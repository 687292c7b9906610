package loader;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file into a bean of the given class.
 */
public class BeanLoader {
    public final ObjectMapper mapper;

    public BeanLoader(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public <T> T load(InputStream input, Class<T> type) throws IOException {
        return mapper.readValue(input, type);
    }
}
