/*
 * Reads a list with one item a line, such as the acronym lists; blank lines are skipped.
 */
package app.tts.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ListReader {
    public List<String> read(InputStream stream) throws IOException {
        List<String> items = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                items.add(line.trim());
            }
        }
        return items;
    }
}
