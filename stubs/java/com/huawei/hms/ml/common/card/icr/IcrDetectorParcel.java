/*
 * Stand-in for the ICR plug-in's result parcel. The stand-in plug-in has no recognizer, so it
 * reports what it read from the frame it was given: the image size, the declared size and
 * rotation, and the mean gray level of the pixels.
 */
package com.huawei.hms.ml.common.card.icr;

public class IcrDetectorParcel {
  public final int retCode;
  public final int imageWidth;
  public final int imageHeight;
  public final int frameWidth;
  public final int frameHeight;
  public final int rotation;
  public final int meanGray;

  public IcrDetectorParcel(int retCode, int imageWidth, int imageHeight, int frameWidth, int frameHeight,
      int rotation, int meanGray) {
    this.retCode = retCode;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    this.rotation = rotation;
    this.meanGray = meanGray;
  }
}
