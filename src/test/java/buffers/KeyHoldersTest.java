/*
 * Checks that ByteArrayHolder and ShortArrayHolder copy their arrays both when built and when
 * read. Writing to the caller's array or to a returned array leaves the held values unchanged. The
 * short holder reports private and the byte holder does not.
 */
package buffers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyHoldersTest {

  @Test
  public void holdersCopyOnTheWayInAndOut() {
    byte[] bytes = {1, 2, 3};
    ByteArrayHolder publicPart = new ByteArrayHolder(bytes);
    bytes[0] = 9;
    publicPart.getBytes()[1] = 9;
    assertArrayEquals(new byte[] {1, 2, 3}, publicPart.getBytes());
    assertFalse(publicPart.isPrivate());

    short[] shorts = {4, 5};
    ShortArrayHolder privatePart = new ShortArrayHolder(shorts);
    shorts[0] = 0;
    privatePart.getShorts()[1] = 0;
    assertArrayEquals(new short[] {4, 5}, privatePart.getShorts());
    assertTrue(privatePart.isPrivate());
  }
}
