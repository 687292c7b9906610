package examples;

import com.huawei.hms.mlsdk.tts.download.utils.ModelLevelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run model-level <name>: the level of the named on-device TTS model (-1 when it cannot be read). */
@RunWith(RobolectricTestRunner.class)
public class ModelLevel {

  public static void main(String[] args) {
    Runner.run(ModelLevel.class, args);
  }

  @Test
  public void level() {
    String[] args = Runner.args();
    String name = args.length > 0 ? args[0] : "";
    System.out.println("model level of \"" + name + "\": " + ModelLevelUtils.getModelLevel(name));
  }
}
