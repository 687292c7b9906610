/*
 * The Firebase modules' key-value store: one SharedPreferences file of the application, reached
 * through util.Contextor (the application of the moment). Writes are applied at once in memory (apply).
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import util.Contextor;

public class PreferencesStore {

  private static final String FILE_NAME = "io.invertase.firebase";

  private static PreferencesStore instance;

  private PreferencesStore() {}

  public static synchronized PreferencesStore getInstance() {
    if (instance == null) {
      instance = new PreferencesStore();
    }
    return instance;
  }

  private SharedPreferences preferences() {
    return Contextor.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
  }

  public String getString(String key, String defaultValue) {
    return preferences().getString(key, defaultValue);
  }

  public void putString(String key, String value) {
    preferences().edit().putString(key, value).apply();
  }

  public void remove(String key) {
    preferences().edit().remove(key).apply();
  }
}
