package io.invertase.firebase.analytics;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsModuleTest {

  @Test
  public void operationsCompleteAndANonStringUserPropertyFailsTheTask() {
    s_2 module = new s_2(RuntimeEnvironment.getApplication(), "analytics");
    Bundle params = new Bundle();
    params.putString("voice", "de");
    assertTrue(module.t("synthesis", params).isSuccessful());
    assertTrue(module.x(60000).isSuccessful());

    Bundle properties = new Bundle();
    properties.putInt("count", 3);
    Task<Void> task = module.z(properties);
    assertTrue(task.getException() instanceof ClassCastException);
  }
}
