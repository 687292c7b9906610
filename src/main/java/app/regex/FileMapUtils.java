/*
 * Holds a map lookup that tells a stored null apart from a missing key, and a helper that reads a
 * whole file into a byte array, logging instead of throwing on failure.
 */
package app.regex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.tts.util.LogUtil;

public class FileMapUtils {

    public static <K, V> V getOrDefault(Map<? extends K, ? extends V> m, K key, V def) {
        V v = m.get(key);
        // Falls back to def only when the key is absent: a key mapped to null returns null, e.g.
        // {k=null} with def "x" gives null.
        return v != null || m.containsKey(key) ? v : def;
    }

    public static <K, V> V getOrDefaultCopy(Map<? extends K, ? extends V> m, K key, V def) {
        V v = m.get(key);
        return (v != null || m.containsKey(key)) ? v : def;
    }
    public static byte[] readFileBytes(String path) {
        byte[] bytes = new byte[0];
        InputStream reader = null;
        try {
            File file = new File(path);
            reader = new FileInputStream(file);
            bytes = new byte[reader.available()];
            reader.read(bytes);
        } catch (FileNotFoundException e) {
            LogUtil.logError("FileUtils", "file not exist");
        } catch (IOException e) {
            LogUtil.logError("FileUtils", "readFile IOException");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtil.logError("FileUtils", "reader close fail");
                }
            }
        }
        // Stays empty when the file is missing or reading fails; the stream is closed in finally
        // either way.
        return bytes;
    }
}
