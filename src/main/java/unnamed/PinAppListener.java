/*
 * On a long-click, adds the package of the app at the captured position to the list of pinned
 * package names. The list is stored as JSON under "pinned" in the default shared preferences. The
 * list is read, extended and written back in one pass, then handed to the pinned-app adapter, and
 * a Snackbar confirms the pin.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Type;
import java.util.ArrayList;

class PinAppListener implements View.OnLongClickListener {
    final AppCardAdapter adapter;
    final int position;

    PinAppListener(AppCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        Gson jsonConverter = new Gson();
        ArrayList<String> list;
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(adapter.context);

        String json = sharedPrefs.getString("pinned", "");
        Type type = new PinnedAppsTypeToken(this).getType();
        // A missing key reads as the empty default, which starts a fresh list instead of parsing.
        if (json.equals(""))
            list = new ArrayList<String>();
        else
            list = jsonConverter.fromJson(json, type);

        // An already pinned package is not added twice, and the stored list and adapter are left
        // untouched, but the Snackbar below still reports it as added.
        if (!list.contains(adapter.apps.get(this.position).packageName)) {
            list.add(adapter.apps.get(this.position).packageName);
            String pinnedJson = jsonConverter.toJson(list);
            Log.d("d", pinnedJson);
            sharedPrefs.edit().putString("pinned", pinnedJson).apply();
            // The adapter gets the same list that was just saved, so the shown pinned apps match
            // the stored JSON.
            this.adapter.listAdapter.setPackageNames(list);
            this.adapter.listAdapter.notifyDataSetChanged();
        }

        Snackbar.make(view, this.adapter.apps.get(this.position).label + " added to pinned apps", Snackbar.LENGTH_SHORT).show();

        // Returning true consumes the long-press.
        return true;
    }
}
