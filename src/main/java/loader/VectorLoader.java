/*
 * Reads UTF-8 text into a double array, one value a line in file order, skipping lines that are
 * empty or only whitespace.
 */
package loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a classifier vector: one number a line; blank lines are skipped.
 */
public class VectorLoader {
    public double[] load(InputStream input) throws IOException {
        List<Double> values = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                // Spaces around a value are allowed; a line that is not a number throws
                // NumberFormatException, and nothing is returned.
                values.add(Double.parseDouble(line.trim()));
            }
        }
        // The values are copied into a primitive array of exactly their count; an empty stream
        // gives a zero-length array.
        double[] vector = new double[values.size()];
        for (int i = 0; i < vector.length; i++) {
            vector[i] = values.get(i);
        }
        return vector;
    }
}
