/*
 * Checks corner-size resolution against a 200 by 40 rectangle: a relative size scales with the
 * height, an offset adds to its inner size, nested offsets merge, and an edge treatment receives
 * the resolved size.
 */
package material.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.RectF;

import com.google.android.material.shape.ShapePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CornerSizeTest {

  private final RectF bounds = new RectF(0, 0, 200, 40);

  @Test
  public void relativeSizeIsAFractionOfTheHeightAndOffsetsAddOnTop() {
    CornerSize relative = new RelativeCornerSize(0.5f);
    // 0.5 of the 40 height gives 20; the 200 width plays no part.
    assertEquals(20f, relative.getCornerSize(bounds), 0f);
    // 20 plus the offset of 6 gives 26.
    assertEquals(26f, new OffsetCornerSize(6, relative).getCornerSize(bounds), 0f);
  }

  @Test
  public void nestedOffsetsCollapseIntoOneAndNeverGoBelowZero() {
    CornerSize relative = new RelativeCornerSize(0.5f);
    OffsetCornerSize nested = new OffsetCornerSize(2, new OffsetCornerSize(3, relative));
    // Offsets of 2 and 3 around the same inner size compare equal to a single offset of 5, and
    // hash alike.
    assertEquals(new OffsetCornerSize(5, relative), nested);
    assertEquals(new OffsetCornerSize(5, relative).hashCode(), nested.hashCode());
    // -15 and -10 make -25, and 20 - 25 = -5 is clamped to 0.
    assertEquals(0f, new OffsetCornerSize(-15, new OffsetCornerSize(-10, relative)).getCornerSize(bounds), 0f);
  }

  @Test
  public void edgePathGetsTheResolvedCornerSize() {
    float[] seen = new float[1];
    EdgeTreatment edge = new EdgeTreatment() {
      @Override
      public void getEdgePath(ShapePath shapePath, float length, float center, float interpolation) {
        seen[0] = interpolation;
      }
    };
    // addEdgePath resolves 0.25 of the height, 10, and hands it to getEdgePath as the
    // interpolation argument.
    edge.addEdgePath(new ShapePath(), 100, 50, bounds, new RelativeCornerSize(0.25f));
    assertEquals(10f, seen[0], 0f);
    // The base EdgeTreatment is expected to throw NullPointerException from the same call.
    assertThrows(NullPointerException.class,
        () -> new EdgeTreatment().addEdgePath(new ShapePath(), 100, 50, bounds, new RelativeCornerSize(0.25f)));
  }
}
