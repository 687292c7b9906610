/*
 * Runs RemoteIcrDecoder.detect on a uniform gray 2160×1440 bitmap after MLApplication is
 * initialized. It then checks the returned parcel and that release clears the decoder's
 * initialized flag. The assertions expect the image at half size, 1080×720, with frameWidth
 * keeping the original 2160. They also expect meanGray to equal 100, the level all three channels
 * were filled with.
 */
package icr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class RemoteIcrDecoderTest {

  @Test
  public void detectLoadsThePluginNamedInTheAssetAndForwardsTheScaledFrame() {
    Context context = RuntimeEnvironment.getApplication();
    // Initialized before the decoder is fetched and used.
    MLApplication.initialize(context);
    Bitmap bitmap = Bitmap.createBitmap(2160, 1440, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.rgb(100, 100, 100));
    RemoteIcrDecoder decoder = RemoteIcrDecoder.getInstance();

    IcrDetectorParcel result =
        decoder.detect(context, new Bundle(), MLFrame.fromBitmap(bitmap), new IcrDetectorOptionsParcel());

    assertEquals(0, result.retCode);
    assertEquals(1080, result.imageWidth);
    assertEquals(720, result.imageHeight);
    assertEquals(2160, result.frameWidth);
    assertEquals(100, result.meanGray);
    decoder.release(context);
    // Checked only after release, the last call on the decoder.
    assertFalse(decoder.initialized);
  }
}
