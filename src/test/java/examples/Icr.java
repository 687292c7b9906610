/*
 * Decodes an image file into a bitmap and passes it as an MLFrame to the shared RemoteIcrDecoder.
 * It prints the plug-in class that answered and the numbers in the returned parcel, then releases
 * the decoder and checks its initialized flag.
 */
package examples;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import icr.RemoteIcrDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ./run icr <image-file>: hands the image to RemoteIcrDecoder.detect as an MLFrame; the decoder
 * loads the recognizer plug-in named in its asset and forwards the scaled frame. Prints what the
 * plug-in read from the frame.
 */
@RunWith(RobolectricTestRunner.class)
public class Icr {

  public static void main(String[] args) {
    Runner.run(Icr.class, args);
  }

  @Test
  public void detect() {
    Context context = RuntimeEnvironment.getApplication();
    // MLApplication is initialized with the test application before any frame or decoder is
    // created.
    MLApplication.initialize(context);
    Bitmap bitmap = BitmapFactory.decodeFile(Runner.args()[0]);
    // The decoded size printed here can be compared with the frame size the plug-in reports
    // further down.
    System.out.println("image: " + bitmap.getWidth() + "x" + bitmap.getHeight());
    RemoteIcrDecoder decoder = RemoteIcrDecoder.getInstance();
    // The frame goes out with a fresh empty Bundle and default detector options. The result is the
    // parcel the plug-in filled.
    IcrDetectorParcel result =
        decoder.detect(context, new Bundle(), MLFrame.fromBitmap(bitmap), new IcrDetectorOptionsParcel());
    // delegate is the object the decoder forwards frames to, so its class name shows which plug-in
    // was loaded.
    System.out.println("plug-in: " + decoder.delegate.getClass().getName());
    System.out.println("retCode: " + result.retCode);
    // imageWidth and imageHeight describe the frame the plug-in actually received, while
    // frameWidth and frameHeight are the size declared with it. The two pairs can differ when the
    // decoder scales the frame.
    System.out.println("frame given to the plug-in: " + result.imageWidth + "x" + result.imageHeight
        + " (declared " + result.frameWidth + "x" + result.frameHeight + ", rotation " + result.rotation + ")");
    System.out.println("mean gray: " + result.meanGray);
    decoder.release(context);
    // Prints the negation of the decoder's initialized flag as it stands after release.
    System.out.println("released: " + !decoder.initialized);
  }
}
