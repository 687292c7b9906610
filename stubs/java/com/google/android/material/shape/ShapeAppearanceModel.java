/*
 * Stand-in for Material Components' ShapeAppearanceModel (com.google.android.material:material,
 * an AAR): only its type is named, by ShapeAppearanceAware.
 */
package com.google.android.material.shape;

public class ShapeAppearanceModel {}
