/*
 * Wraps Android's Log so every entry's tag is a fixed prefix plus the caller's component name;
 * errors and info messages go to Log.e and Log.i.
 */
package log;

import android.util.Log;

/**
 * Our logger class for debugging and logging purposes.
 * 
 *
 */
public class Logger {
	
	private static String tag(String component) {
		return "SecurityComp10105306: " + component;
	}
	
	public static void logError(String component, String message) {
		Log.e(tag(component), message);
	}
	
	public static void logInfo(String component, String message) {
		Log.i(tag(component), message);
	}
	
	public static void logDebug(String component, String message) {
	}
	
}
