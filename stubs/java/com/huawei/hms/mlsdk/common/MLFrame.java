/*
 * Stand-in for the ML SDK's MLFrame: an image given to a recognizer as a Bitmap, with its
 * properties (size, quadrant of rotation, an optional crop rectangle) and recognition mode.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public class MLFrame {
  private final Bitmap bitmap;
  private final Property property;

  private MLFrame(Bitmap bitmap, Property property) {
    this.bitmap = bitmap;
    this.property = property;
  }

  public static MLFrame fromBitmap(Bitmap bitmap) {
    return new MLFrame(bitmap, new Property(bitmap.getWidth(), bitmap.getHeight(), 0, null));
  }

  public Bitmap readBitmap() {
    return bitmap;
  }

  public ByteBuffer getByteBuffer() {
    return null;
  }

  public int getRecMode() {
    return 0;
  }

  public Property acquireProperty() {
    return property;
  }

  public static class Property {
    private final int width;
    private final int height;
    private final int quadrant;
    private final Ext ext;

    Property(int width, int height, int quadrant, Ext ext) {
      this.width = width;
      this.height = height;
      this.quadrant = quadrant;
      this.ext = ext;
    }

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

    public int getQuadrant() {
      return quadrant;
    }

    public Ext getExt() {
      return ext;
    }

    public static class Ext {
      private Rect rect;

      public Rect getRect() {
        return rect;
      }
    }
  }
}
