package examples;

import android.os.Bundle;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.language.common.translate.TranslateFrameParcel;
import com.huawei.hms.ml.language.common.translate.TranslateOptionsParcel;
import com.huawei.hms.ml.language.common.translate.TranslateParcel;
import com.huawei.hms.translate.model.engine.TranslateDelegateImpl;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ./run translate <source> <target> "<text>": does the host's part for the on-device translation
 * module (initial, translate with the model <source>-<target> of the model folder, destroy) and
 * prints the delegate's result.
 */
@RunWith(RobolectricTestRunner.class)
public class Translate {

  public static void main(String[] args) {
    Runner.run(Translate.class, args);
  }

  /** The folder of the small models the stand-ins read (src/test/resources/translate-models). */
  public static String modelFolder() throws Exception {
    return new File(Translate.class.getResource("/translate-models").toURI()).getAbsolutePath();
  }

  @Test
  public void translate() throws Exception {
    String[] args = Runner.args();
    String source = args[0];
    String target = args[1];
    String modelName = source + "-" + target;
    TranslateDelegateImpl delegate = TranslateDelegateImpl.getInstance();
    TranslateOptionsParcel options = new TranslateOptionsParcel(new Bundle(), source, target);
    int init = delegate.initial(ObjectWrapper.wrap(RuntimeEnvironment.getApplication()), options);
    System.out.println("initial: " + init);
    System.out.println("model level of " + modelName + ": " + delegate.getModelLevel(modelName));
    TranslateParcel result =
        delegate.translate(new Bundle(), new TranslateFrameParcel(args[2], modelFolder(), modelName), options);
    System.out.println("result: " + (result == null ? null : result.translateResult));
    System.out.println("destroy: " + delegate.destroy());
  }
}
