/*
 * Collects settings for one instance and turns them into an InstanceOptionsImpl bound to a given
 * Context; the level starts at LEVEL_0, and the parameter map and interceptor list start empty.
 */
package app.instance;

import android.content.Context;

import app.interceptor.Interceptor;
import app.options.InstanceOptionsImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实例构建器
 */
public final class InstanceBuilder {

	private String appId;
	private InputStream inputStream;
	private Level level = Level.LEVEL_0;
	private final Map<String, String> params = new HashMap<>();
	private final List<Interceptor> interceptors = new ArrayList<>();

	public InstanceOptions build(Context context) {
		// Passes the builder's own map and list objects plus a null final argument; fields that
		// were never set arrive as null.
		return new InstanceOptionsImpl(context, appId, level, inputStream, params, interceptors, null);
	}

	/**
	 * Returns this so calls can be chained before build.
	 */
	public InstanceBuilder setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
		return this;
	}
}
