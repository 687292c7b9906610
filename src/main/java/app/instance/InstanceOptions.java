/*
 * Read-only view of an instance's settings: app id, level, context and string values looked up by
 * key.
 */
package app.instance;

import android.content.Context;

/**
 * 实例选项接口
 */
public interface InstanceOptions {

	String getAppId();

	Level getLevel();

	Context getContext();

	String getString(String key);
}
