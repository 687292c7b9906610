/*
 * Calls AnalyticsTasks directly and checks the Task each call returns. The tasks from logEvent and
 * setSessionTimeoutDuration are expected to succeed. setUserProperties with an int value is
 * expected to fail.
 */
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
    AnalyticsTasks module = new AnalyticsTasks(RuntimeEnvironment.getApplication(), "analytics");
    Bundle params = new Bundle();
    params.putString("voice", "de");
    assertTrue(module.logEvent("synthesis", params).isSuccessful());
    assertTrue(module.setSessionTimeoutDuration(60000).isSuccessful());

    Bundle properties = new Bundle();
    properties.putInt("count", 3);
    Task<Void> task = module.setUserProperties(properties);
    // The ClassCastException is carried by the returned task rather than thrown from
    // setUserProperties.
    assertTrue(task.getException() instanceof ClassCastException);
  }
}
