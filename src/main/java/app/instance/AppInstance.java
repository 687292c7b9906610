/*
 * Static entry point that hands every call to AppInstanceImpl: getDefault and create return
 * instances built there, and initialize logs and then passes the Android context on.
 */
package app.instance;

import android.content.Context;
import android.util.Log;

import app.instance.impl.AppInstanceImpl;

/**
 * 应用实例
 */
public abstract class AppInstance {

	/**
	 * 获取默认实例
	 */
	public static AppInstance getDefault() {
		return AppInstanceImpl.getDefaultInstance();
	}

	/**
	 * 创建新实例
	 */
	public static AppInstance create(InstanceOptions options) {
		return AppInstanceImpl.createInstance(options);
	}

	public abstract InstanceOptions getOptions();

	public abstract Context getContext();

	/**
	 * 初始化
	 */
	public static synchronized void initialize(Context context) {
		// The method is synchronized on AppInstance.class, so concurrent calls reach
		// AppInstanceImpl.initialize one at a time.
		Log.i("AGConnectInstance", "AGConnectInstance#initialize");
		AppInstanceImpl.initialize(context);
	}

}
