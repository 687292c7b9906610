/*
 * Builds a sequence from a seed and a step, filters, maps, limits, joins and collects it, and
 * wraps an iterator as a sequence.
 */
package util.stream;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import org.junit.Test;

public class StreamUtilsTest {

  @Test
  public void sequencesAreBuiltFilteredMappedAndJoined() throws Exception {
    // Returning null after 5 ends the sequence, so it holds 1, 2, 3, 4 and 5.
    Function1<Integer, Integer> next = n -> n < 5 ? n + 1 : null;
    Sequence upToFive = StreamUtils.iterate(1, next);
    assertEquals(Arrays.asList(1, 2, 3, 4, 5), StreamUtils.toList(upToFive));
    Function1<Integer, Boolean> odd = n -> n % 2 == 1;
    Function1<Integer, Integer> square = n -> n * n;
    // Odd values 1, 3 and 5 square to 1, 9 and 25, and take(2) keeps 1 and 9. The sequence is read
    // again here after toList.
    assertEquals(Arrays.asList(1, 9), StreamUtils.toList(StreamUtils.take(StreamUtils.map(StreamUtils.filter(upToFive, odd), square), 2)));
    // The expected text shows the null separator and truncation arguments, flagged by the mask,
    // becoming ", " and "...", with limit 3 keeping three elements.
    assertEquals("1, 2, 3, ...", StreamUtils.joinToString(upToFive, null, "", "", 3, null, null, 0x1 | 0x10, null));
    assertEquals(Arrays.asList("x", "y"), StreamUtils.toList(StreamUtils.fromIterator(Arrays.asList("x", "y").iterator())));
  }
}
