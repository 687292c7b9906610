/*
 * Wraps a byte array, storing and returning it through ArrayUtils.copy, and calls super with
 * false.
 */
package buffers;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class ByteArrayHolder extends AsymmetricKeyParameter
{
    final byte[] bytes;

    public ByteArrayHolder(byte[] bytes)
    {
        super(false);
        this.bytes = Arrays.clone(bytes);
    }

    public byte[] getBytes()
    {
        return Arrays.clone(this.bytes);
    }
}
