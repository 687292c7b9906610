package examples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tts.language.FrenchSynthesizer;

/**
 * ./run french-text "<text>": builds the French frontend from the app's assets (FrenchSynthesizer,
 * FrenchBeanConfig) and prints the text its normalizer gives for the input.
 */
@RunWith(RobolectricTestRunner.class)
public class FrenchText {

  public static void main(String[] args) {
    Runner.run(FrenchText.class, args);
  }

  @Test
  public void normalize() {
    FrenchSynthesizer frontend = new FrenchSynthesizer(RuntimeEnvironment.getApplication().getAssets());
    System.out.println(frontend.createPipeline().normalize(String.join(" ", Runner.args())));
  }
}
