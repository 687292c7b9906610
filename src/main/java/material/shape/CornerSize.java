/*
 * The size of a shape's corner, worked out from the bounds the shape is drawn in.
 */
package material.shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface CornerSize {
    float getCornerSize(@NonNull RectF bounds);
}
