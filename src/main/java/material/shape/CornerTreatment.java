/*
 * Default corner treatment: draws a straight line to (radius, 0) and leaves interpolation and
 * right unused.
 */
package material.shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class CornerTreatment {
    public void getCornerPath(float radius, float interpolation, float right,
                              @NonNull ShapePath shapePath) {
        shapePath.lineTo(radius, 0);
    }
}
