/*
 * Corner size that adds a fixed pixel offset to another CornerSize's result and never goes below
 * zero. The constructor collapses chains of offsets into one wrapper, so evaluation makes a single
 * delegate call, and equality compares the flattened base and the total offset.
 */
package material.shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements CornerSize {
    private final CornerSize wrapped;

    private final float offset;

    /**
     * Create a {@link OffsetCornerSize} of a {@link CornerSize} to offset it by {@code offset}.
     * {@code offset} can be positive or negative.
     *
     * @param offset A float for the raw (pixel) dimension to offset the corner size by.
     * @param other  A {@link CornerSize} to be offset.
     */
    public OffsetCornerSize(float offset, @NonNull CornerSize other) {
        // If wrapping an OffsetCornerSize, then combine the offsets into one call.
        while (other instanceof OffsetCornerSize) {
            // Example: offset 2 around an OffsetCornerSize of 3 around X ends as offset 5 wrapping
            // X directly.
            offset += ((OffsetCornerSize) other).offset;
            other = ((OffsetCornerSize) other).wrapped;
        }
        this.wrapped = other;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Clamped at zero: a wrapped size of 10 with an offset of -15 yields 0, not -5.
        return Math.max(0, wrapped.getCornerSize(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OffsetCornerSize)) {
            return false;
        }

        OffsetCornerSize offsetSize = (OffsetCornerSize) o;
        return wrapped.equals(offsetSize.wrapped) && offset == offsetSize.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{wrapped, offset});
    }
}
