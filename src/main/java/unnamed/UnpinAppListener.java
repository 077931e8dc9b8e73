/*
 * On a long-click, removes the package at the captured position from the JSON list of pinned
 * packages stored under "pinned". It writes the list back, shows a Snackbar naming the app, and
 * then gives the adapter the new list and refreshes it.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.lang.reflect.Type;
import java.util.ArrayList;

class UnpinAppListener implements View.OnLongClickListener {
    final AppListAdapter adapter;
    final int position;
    final String packageName;

    UnpinAppListener(AppListAdapter adapter, int position, String packageName) {
        this.adapter = adapter;
        this.position = position;
        this.packageName = packageName;
    }

    @Override
    public boolean onLongClick(View view) {
        Gson jsonConverter = new Gson();
        ArrayList<String> list;
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(adapter.context);

        String json = sharedPrefs.getString("pinned", "");
        Type type = new UnpinTypeToken(this).getType();
        if (json.equals(""))
            list = new ArrayList<String>();
        else
            list = jsonConverter.fromJson(json, type);

        // The package removed is taken from the adapter's list at the captured position; remove
        // leaves the list unchanged if that name is not in it.
        list.remove(this.adapter.packageNames.get(this.position));
        sharedPrefs.edit().putString("pinned", jsonConverter.toJson(list)).apply();

        PackageManager pm = adapter.context.getPackageManager();

        // The Snackbar label is looked up from the packageName given at construction; if that
        // package is no longer installed, NameNotFoundException skips the Snackbar but the list is
        // still updated.
        try {
            String appName = pm.getApplicationLabel(
                    pm.getApplicationInfo(
                            this.packageName, 0
                    )
            ).toString();

            Snackbar.make(view, appName + " removed from pinned apps", Snackbar.LENGTH_SHORT).show();
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The adapter takes the list just saved, so the shown pinned apps match the stored JSON.
        adapter.packageNames = list;

        this.adapter.notifyDataSetChanged();

        // Unlike pinning, this returns false, so the long-press is reported as not consumed.
        return false;
    }
}
