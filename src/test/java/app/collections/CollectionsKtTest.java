/*
 * Checks the Java-facing collection helpers against known results, then the $default entry points,
 * whose int mask picks which value arguments fall back to their defaults.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.ranges.IntRange;

import org.junit.Test;

public class CollectionsKtTest {

  @Test
  public void helpersAnswerThroughKotlinStdlib() {
    List list = CollectionsKt.listOf(new Object[] {3, 1, 2, 1});
    assertEquals(Arrays.asList(3, 1, 2), CollectionsKt.distinct(list));
    // (3 + 1 + 2 + 1) / 4 = 1.75, so the duplicate 1 counts here, unlike in distinct above.
    assertEquals(1.75, CollectionsKt.averageOf(list), 0.0);
    assertEquals(2, CollectionsKt.elementAt(list, 2));
    assertEquals(3, CollectionsKt.max(list));
    assertEquals(Arrays.asList(1, 2), CollectionsKt.slice(list, new IntRange(1, 2)));
    assertEquals(4, ArraysKt.count(new Object[] {1, 2, 3, 4}));
    assertNull(CollectionsKt.randomOrNull(new ArrayList<>()));
  }

  @Test
  public void defaultFormsFillTheArgumentsTheMaskMarks() {
    List list = Arrays.asList("a", "b", "c");
    // Bit i of the mask marks value argument i as defaulted: 0x1 separator ", ", 0x8 limit -1.
    assertEquals("[a, b, c]", CollectionsKt.joinToString$default(list, null, "[", "]", 0, "...", null, 0x1 | 0x8, null));
    // Mask 0 keeps every argument as given: limit 2 keeps a and b, then the truncation marker
    // follows the last separator.
    assertEquals("a-b-...", CollectionsKt.joinToString$default(list, "-", "", "", 2, "...", null, 0, null));
    Object[] array = {1, 2, 3};
    // Mask 0x4 defaults the end index to the array size, so 0 is written from index 1 to the end.
    ArraysKt.fill$default(array, 0, 1, 0, 0x4, null);
    assertArrayEquals(new Object[] {1, 0, 0}, array);
    // Mask 0x2 | 0x4 searches the whole list; 4 would sit at index 2, giving -(2) - 1 = -3.
    assertEquals(-3, CollectionsKt.binarySearch$default(Arrays.asList(1, 3, 5), 4, 0, 0, 0x2 | 0x4, null));
  }
}
