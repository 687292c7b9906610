/*
 * Checks how an app instance reads its options from a JSON stream, the order in which params, that
 * JSON and defaults win for a key, and that dictionary factories are kept one per package name.
 */
package app.instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.dict.DictionaryFactory;
import app.options.InstanceOptionsImpl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInstanceTest {

  @Test
  public void createdInstanceReadsItsConfiguration() {
    Context context = RuntimeEnvironment.getApplication();
    AppInstance.initialize(context);
    // initialize keeps the given context, so the default instance returns that very object.
    assertSame(context, AppInstance.getDefault().getContext());
    InstanceOptions options = new InstanceBuilder().setInputStream(new ByteArrayInputStream(
        "{\"client\":{\"app_id\":\"42\"}}".getBytes(StandardCharsets.UTF_8))).build(context);
    AppInstance instance = AppInstance.create(options);
    // A slash-separated key reaches into nested JSON objects: "client/app_id" reads app_id inside
    // client.
    assertEquals("42", instance.getOptions().getString("client/app_id"));
    // With no level set on the builder, the options report LEVEL_0.
    assertEquals(Level.LEVEL_0, instance.getOptions().getLevel());
  }

  @Test
  public void paramsWinOverTheConfigurationWhichWinsOverDefaults() {
    Map<String, String> params = new HashMap<>();
    params.put("a", "param");
    Map<String, String> defaults = new HashMap<>();
    defaults.put("a", "default");
    defaults.put("b", "default");
    defaults.put("c", "default");
    // Arguments are the context, an id, the level, the JSON stream, the params, an empty list and
    // the defaults.
    InstanceOptions options = new InstanceOptionsImpl(RuntimeEnvironment.getApplication(), "id", Level.LEVEL_1,
        new ByteArrayInputStream("{\"a\":\"json\",\"b\":\"json\"}".getBytes(StandardCharsets.UTF_8)),
        params, Collections.emptyList(), defaults);
    assertEquals("param", options.getString("a"));
    assertEquals("json", options.getString("b"));
    assertEquals("default", options.getString("c"));
    // A key found nowhere gives null.
    assertNull(options.getString("d"));
  }

  @Test
  public void oneDictionaryPerPackageName() {
    Context context = RuntimeEnvironment.getApplication();
    DictionaryFactory own = DictionaryFactory.getInstance(context);
    // The one-argument form answers for the context's own package name, so both calls return the
    // same factory.
    assertSame(own, DictionaryFactory.getInstance(context, context.getPackageName()));
    assertNotSame(own, DictionaryFactory.getInstance(context, "other.package"));
    // A factory made for another package reports that package name as its app id.
    assertEquals("other.package", DictionaryFactory.getInstance(context, "other.package").getAppId());
  }
}
