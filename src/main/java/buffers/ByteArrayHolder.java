/*
 * Wraps a byte array, storing and returning it through ArrayUtils.copy, and calls super with
 * false.
 */
package buffers;

import arrays.ArrayUtils;
import copying.CopyableBase;

public class ByteArrayHolder extends CopyableBase
{
    final byte[] bytes;

    public ByteArrayHolder(byte[] bytes)
    {
        super(false);
        this.bytes = ArrayUtils.copy(bytes);
    }

    public byte[] getBytes()
    {
        return ArrayUtils.copy(this.bytes);
    }
}
