/*
 * Wraps a short array and passes it through ArrayUtils.copy both when it is stored and when
 * getShorts returns it.
 */
package buffers;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class ShortArrayHolder extends AsymmetricKeyParameter
{
    final short[] shorts;

    public ShortArrayHolder(short[] shorts)
    {
        super(true);
        this.shorts = Arrays.clone(shorts);
    }

    public short[] getShorts()
    {
        return Arrays.clone(this.shorts);
    }
}
