/*
 * The settings of one package, read from that package's string resources: getString(key) is the
 * string resource named key, or null when the package has none. The app id is the package name.
 */
package app.dict.impl;

import android.content.Context;
import android.content.res.Resources;

import app.dict.DictionaryFactory;
import app.instance.Level;

public class ContextDictionary extends DictionaryFactory {
    private final Context context;
    private final String packageName;

    public ContextDictionary(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public String getAppId() {
        return packageName;
    }

    @Override
    public Level getLevel() {
        return Level.LEVEL_0;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getString(String key) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(key, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }
}
