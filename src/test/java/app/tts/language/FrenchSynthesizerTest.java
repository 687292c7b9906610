package app.tts.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The French frontend as the fr-fr engine builds it (./run tts fr-fr): the tables load from the
 * assets, and createPipeline builds every stage up to NumericApplierGroup, whose special-symbol
 * stage stops at the blank literal of stages/SpecialSymbolApplier.isSingleToken.
 */
@RunWith(RobolectricTestRunner.class)
public class FrenchSynthesizerTest {

  @Test
  public void buildsTheFrenchPipelineUpToTheSpecialSymbolStage() {
    FrenchSynthesizer frontend = new FrenchSynthesizer(RuntimeEnvironment.getApplication().getAssets());
    assertEquals("french/nouns.json", frontend.nounDict);
    assertEquals(Integer.valueOf(5), frontend.monthPatterns.entrySet().stream()
        .filter(e -> e.getKey().matcher("mai").matches()).findFirst().get().getValue());
    try {
      frontend.createPipeline();
      fail("the special-symbol stage was built");
    } catch (IndexOutOfBoundsException e) {
      StackTraceElement thrower = firstProjectFrame(e);
      assertEquals("stages.SpecialSymbolApplier.isSingleToken",
          thrower.getClassName() + "." + thrower.getMethodName());
    }
  }

  private static StackTraceElement firstProjectFrame(Throwable e) {
    for (StackTraceElement frame : e.getStackTrace()) {
      if (!frame.getClassName().startsWith("java.")) {
        return frame;
      }
    }
    return null;
  }
}
