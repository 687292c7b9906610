/*
 * Base edge treatment whose getEdgePath has to be overridden; addEdgePath resolves a CornerSize
 * against the bounds and passes that size to getEdgePath as its interpolation argument.
 */
package material.shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class EdgeTreatment {
  public void getEdgePath(
          @NonNull ShapePath shapePath, float length, float center, float interpolation) {
    // throws a NullPointerException unless overridden
    throw null;
  }

  public void addEdgePath(
          @NonNull ShapePath shapePath,
          float length,
          float center,
          @NonNull RectF bounds,
          @NonNull CornerSize size) {
    getEdgePath(shapePath, length, center, size.getCornerSize(bounds));
  }
}
