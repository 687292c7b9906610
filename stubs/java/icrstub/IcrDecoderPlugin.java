/*
 * Stand-in for the platform's ICR (ID-card recognition) plug-in, the class that the asset
 * reflection-configuration-<flavor>.json names. It has no card recognizer: detect reads the frame
 * it is given and answers with the image size it received, the frame's declared size and rotation,
 * and the mean gray level of the pixels (inside the crop rectangle when one is set).
 */
package icrstub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.card.icr.IRemoteIcrDecoderDelegate;
import com.huawei.hms.ml.common.card.icr.IcrDetectorFrameParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;
import com.huawei.hms.ml.common.card.icr.IcrDetectorParcel;

public class IcrDecoderPlugin extends IRemoteIcrDecoderDelegate.Stub {
  private Context context;

  @Override
  public int initial(IObjectWrapper wrapper, IcrDetectorOptionsParcel options) {
    context = (Context) ObjectWrapper.unwrap(wrapper);
    return context != null ? 0 : -1;
  }

  @Override
  public IcrDetectorParcel detect(Bundle bundle, IcrDetectorFrameParcel frame, IcrDetectorOptionsParcel options) {
    if (context == null || frame.bitmap == null) {
      return new IcrDetectorParcel(-1, 0, 0, frame.width, frame.height, frame.rotation, 0);
    }
    Bitmap bitmap = frame.bitmap;
    Rect area = frame.rect != null ? frame.rect : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    long sum = 0;
    long count = 0;
    for (int y = Math.max(area.top, 0); y < Math.min(area.bottom, bitmap.getHeight()); y++) {
      for (int x = Math.max(area.left, 0); x < Math.min(area.right, bitmap.getWidth()); x++) {
        int pixel = bitmap.getPixel(x, y);
        sum += (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
        count++;
      }
    }
    int meanGray = count == 0 ? 0 : (int) (sum / count);
    return new IcrDetectorParcel(0, bitmap.getWidth(), bitmap.getHeight(), frame.width, frame.height,
        frame.rotation, meanGray);
  }

  @Override
  public int destroy() {
    context = null;
    return 0;
  }
}
