package examples;

import com.huawei.hms.translate.model.engine.ChineseVariantConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ./run zh-convert <source> <target> "<text>": converts the text between Chinese scripts with
 * ChineseVariantConverter (tries from src/main/assets/traditionalSimpleTransDict) and prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhConvert {

  public static void main(String[] args) {
    Runner.run(ZhConvert.class, args);
  }

  @Test
  public void convert() throws Exception {
    String[] args = Runner.args();
    System.out.println(new ChineseVariantConverter().convert(RuntimeEnvironment.getApplication(), args[2], args[0], args[1]));
  }
}
