/*
 * Checks that Logger writes error and info messages under a prefixed tag and drops debug messages,
 * reading them back from Robolectric's ShadowLog.
 */
package log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

  @Test
  public void errorsAndInfoAreLoggedUnderThePrefixedTagAndDebugIsDropped() {
    Logger.logError("Tts", "failed");
    Logger.logInfo("Tts", "ready");
    Logger.logDebug("Tts", "detail");
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SecurityComp10105306: Tts");
    // Only two items: the debug line is not written, and the error comes first in call order.
    assertEquals(2, logs.size());
    assertEquals(Log.ERROR, logs.get(0).type);
    assertEquals("failed", logs.get(0).msg);
    assertEquals(Log.INFO, logs.get(1).type);
  }
}
