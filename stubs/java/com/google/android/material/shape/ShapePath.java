/*
 * Stand-in for Material Components' ShapePath (com.google.android.material:material, an AAR):
 * the path of one corner or edge. Only lineTo is called; it moves the path's end point.
 */
package com.google.android.material.shape;

public class ShapePath {
  public float endX;
  public float endY;

  public void lineTo(float x, float y) {
    endX = x;
    endY = y;
  }
}
