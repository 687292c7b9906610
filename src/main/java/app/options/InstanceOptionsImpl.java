/*
 * The settings of one instance. String values come from three places, first match wins: the
 * params map, the JSON configuration read from the input stream (nested keys joined with '/', e.g.
 * "client/app_id"), then the defaults map. The stream is read once, here, and closed.
 */
package app.options;

import android.content.Context;
import android.util.Log;

import app.instance.InstanceOptions;
import app.instance.Level;
import app.interceptor.Interceptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InstanceOptionsImpl implements InstanceOptions {
    private final Context context;
    private final String appId;
    private final Level level;
    private final Map<String, String> params;
    private final List<Interceptor> interceptors;
    private final Map<String, String> defaults;
    /**
     * The flattened configuration, filled only while the constructor runs. It stays empty when no
     * stream was given or reading it failed.
     */
    private final Map<String, String> config = new HashMap<>();

    public InstanceOptionsImpl(Context context, String appId, Level level, InputStream inputStream,
            Map<String, String> params, List<Interceptor> interceptors, Map<String, String> defaults) {
        this.context = context;
        this.appId = appId;
        this.level = level;
        this.params = params;
        this.interceptors = interceptors;
        this.defaults = defaults;
        // A null stream is allowed. Lookups then go from params straight to defaults.
        if (inputStream != null) {
            readConfig(inputStream);
        }
    }

    private void readConfig(InputStream inputStream) {
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1 and buffers the whole text before
            // decoding it, so a UTF-8 character split across two chunks still decodes whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            flatten("", new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            Log.e("InstanceOptions", "configuration not read: " + e.getMessage());
        }
    }

    /**
     * For example, {"client":{"app_id":"a"},"n":3} gives "client/app_id" = "a" and "n" = "3";
     * arrays and other non-object values are stored through String.valueOf. A top-level key
     * "client/app_id" would collide with the nested one, and whichever is visited last wins.
     */
    private void flatten(String prefix, JSONObject object) throws JSONException {
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                flatten(prefix + key + "/", (JSONObject) value);
            } else {
                config.put(prefix + key, String.valueOf(value));
            }
        }
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getString(String key) {
        // containsKey is used rather than a null check, so a param mapped to null still wins and
        // returns null. params must not be null, while defaults may be.
        if (params.containsKey(key)) {
            return params.get(key);
        }
        if (config.containsKey(key)) {
            return config.get(key);
        }
        return defaults != null ? defaults.get(key) : null;
    }
}
