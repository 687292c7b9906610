/*
 * Exercises the app.instance API. It initializes the default AppInstance from the application
 * context and prints its level and context type. It then builds InstanceOptions from a JSON
 * stream, creates an instance from them and reads keys from its options. Last, it fetches
 * DictionaryFactory twice and prints whether both calls give the same object.
 */
package examples;

import android.content.Context;

import app.dict.DictionaryFactory;
import app.instance.InstanceBuilder;
import app.instance.InstanceOptions;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ./run app-instance [json [key...]]: initializes the default instance, creates one whose options
 * read the JSON configuration and prints the keys' values; then the per-package dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInstance {

  public static void main(String[] args) {
    Runner.run(AppInstance.class, args);
  }

  @Test
  public void instances() {
    String[] args = Runner.args();
    // With no arguments, a built-in JSON holding a client app id and package name is used.
    String json = args.length > 0 ? args[0] : "{\"client\":{\"app_id\":\"10105306\",\"package_name\":\"com.lannoro.kaleela\"}}";
    Context context = RuntimeEnvironment.getApplication();
    // The type is written in full because this test class is itself named AppInstance.
    app.instance.AppInstance.initialize(context);
    app.instance.AppInstance defaultInstance = app.instance.AppInstance.getDefault();
    System.out.println("default instance: LEVEL_0 " + app.instance.Level.LEVEL_0.equals(defaultInstance.getOptions().getLevel())
        + ", context " + defaultInstance.getContext().getClass().getSimpleName());
    InstanceOptions options = new InstanceBuilder()
        .setInputStream(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))).build(context);
    app.instance.AppInstance instance = app.instance.AppInstance.create(options);
    // Arguments after the JSON are keys; without them, the two slash-separated paths into the
    // default JSON are read.
    String[] keys = args.length > 1 ? java.util.Arrays.copyOfRange(args, 1, args.length) : new String[] {"client/app_id", "client/package_name"};
    for (String key : keys) {
      System.out.println("  " + key + " = " + instance.getOptions().getString(key));
    }
    DictionaryFactory dictionary = DictionaryFactory.getInstance(context);
    // == compares identity, so this prints true only if getInstance hands back the very same
    // object.
    System.out.println("dictionary for " + dictionary.getAppId() + ": same on second call "
        + (dictionary == DictionaryFactory.getInstance(context)));
  }
}
