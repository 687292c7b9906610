/*
 * Corner size computed as a fraction of the bounds' height, with value equality on that fraction.
 */
package material.shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
    private final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Example: a percent of 0.5 on bounds 40 pixels tall gives 20; the width plays no part.
        return percent * bounds.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeCornerSize)) {
            return false;
        }

        RelativeCornerSize relativeCornerSize = (RelativeCornerSize) o;
        // Uses float ==, so two distinct instances with a NaN percent never compare equal.
        return percent == relativeCornerSize.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{percent});
    }
}
