/*
 * Prints the corner size that a RelativeCornerSize gives for a rectangle. It then wraps that size
 * again and again in OffsetCornerSize and prints each result, so every offset is added on top of
 * all the ones before it.
 */
package examples;

import android.graphics.RectF;

import material.shape.OffsetCornerSize;
import material.shape.RelativeCornerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ./run corner-size [width height [fraction [offset...]]]: the corner size of a rectangle as a
 * fraction of its height, then with each offset added on top (never below zero).
 */
@RunWith(RobolectricTestRunner.class)
public class CornerSize {

  public static void main(String[] args) {
    Runner.run(CornerSize.class, args);
  }

  @Test
  public void sizes() {
    String[] args = Runner.args();
    // Width and height are read only when both are given; a single argument is ignored and the
    // defaults stay.
    float width = args.length > 1 ? Float.parseFloat(args[0]) : 200f;
    float height = args.length > 1 ? Float.parseFloat(args[1]) : 80f;
    float fraction = args.length > 2 ? Float.parseFloat(args[2]) : 0.25f;
    RectF bounds = new RectF(0, 0, width, height);
    material.shape.CornerSize size = new RelativeCornerSize(fraction);
    System.out.println("rectangle " + width + "x" + height + ", relative " + fraction + ": "
        + size.getCornerSize(bounds));
    // The loop runs only for more than three arguments, taking args[3] onward as offsets.
    for (int i = 3; i < Math.max(args.length, 3); i++) {
      size = new OffsetCornerSize(Float.parseFloat(args[i]), size);
      System.out.println("  + offset " + args[i] + ": " + size.getCornerSize(bounds));
    }
    if (args.length <= 3) {
      // With the defaults: 0.25 × 80 = 20, plus 6 gives 26, then 26 − 30 would be −4 and is held
      // at 0.
      for (float offset : new float[] {6f, -30f}) {
        size = new OffsetCornerSize(offset, size);
        System.out.println("  + offset " + offset + ": " + size.getCornerSize(bounds));
      }
    }
  }
}
