/*
 * Wraps the private "launcher" shared preferences with a string get and put. Every put commits at
 * once through the single editor created in the constructor, and a missing key reads as an empty
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public void put(String k, String v) {
        editor.putString(k, v);
        commit();
    }

    public String get(String k) {
        return prefs.getString(k, "");
    }

    public void commit() {
        editor.commit();
    }

    public PreferencesHelper(Context c) {
        prefs = c.getSharedPreferences("launcher", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
