/*
 * Hashes at most the first 20 bytes of a slice by copying them into a shared, zero-filled buffer.
 */
package app.tts.util;

import java.util.Arrays;

public class ByteHasher {

  // To avoid repeated object creation.
  public static final byte[] zeroedBytesBuffer = new byte[20];

  /**
   * limit acts as a length, not an end index. A slice [1, 2] hashes the same as [1, 2, 0] because
   * unused slots stay zero, and bytes past the twentieth are ignored.
   */
  public int hash(byte[] bytes, int offset, int limit) {
    byte[] scratchBuffer = zeroedBytesBuffer;
    synchronized (scratchBuffer) {
      // Zeroing first clears bytes left over from an earlier, longer call.
      Arrays.fill(scratchBuffer, (byte) 0);
      // A negative limit, or an offset plus length that runs past the array, makes arraycopy throw
      // IndexOutOfBoundsException.
      System.arraycopy(bytes, offset, scratchBuffer, 0, Math.min(20, limit));
      return Arrays.hashCode(scratchBuffer);
    }
  }
}
