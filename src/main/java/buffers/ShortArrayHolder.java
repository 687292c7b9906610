/*
 * Wraps a short array and passes it through ArrayUtils.copy both when it is stored and when
 * getShorts returns it.
 */
package buffers;

import arrays.ArrayUtils;
import copying.CopyableBase;

public class ShortArrayHolder extends CopyableBase
{
    final short[] shorts;

    public ShortArrayHolder(short[] shorts)
    {
        super(true);
        this.shorts = ArrayUtils.copy(shorts);
    }

    public short[] getShorts()
    {
        return ArrayUtils.copy(this.shorts);
    }
}
