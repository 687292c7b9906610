package examples;

import log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** ./run log [component message]: logs the message as an error, info and debug entry and prints the log. */
@RunWith(RobolectricTestRunner.class)
public class Log {

  public static void main(String[] args) {
    Runner.run(Log.class, args);
  }

  @Test
  public void log() {
    String[] args = Runner.args();
    String component = args.length > 0 ? args[0] : "Kaleela";
    String message = args.length > 1 ? args[1] : "started";
    Logger.logError(component, message);
    Logger.logInfo(component, message);
    Logger.logDebug(component, message);
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      if (item.tag.endsWith(component)) {
        System.out.println("priority " + item.type + " [" + item.tag + "] " + item.msg);
      }
    }
  }
}
