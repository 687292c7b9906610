/*
 * The text that the normalizer stages rewrite in place, one frame per normalize call, with the
 * matches some stages record on the way.
 */
package audio;

import java.util.ArrayList;
import java.util.List;

public class AudioFrame {
    public String text;
    public List<String> records = new ArrayList<>();

    public AudioFrame(String text) {
        this.text = text;
    }
}
