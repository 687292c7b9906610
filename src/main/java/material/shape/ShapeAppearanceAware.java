/*
 * Lets a component take a new ShapeAppearanceModel for its shape.
 */
package material.shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceAware {
  void setShapeAppearanceModel(@NonNull ShapeAppearanceModel model);
}
