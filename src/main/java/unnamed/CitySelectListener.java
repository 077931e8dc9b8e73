/*
 * Saves a tapped city from the search list as the current location and then leaves the search
 * screen. The id, name and country go to the default shared preferences, and the trimmed name also
 * goes to the activity's PreferencesHelper.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.AdapterView;

import com.peldavio.openweather3.SearchLocationActivity;
import com.survivingwithandroid.weather.lib.model.City;

public class CitySelectListener implements AdapterView.OnItemClickListener {
    final SearchLocationActivity activity;

    public CitySelectListener(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        City city = (City) parent.getItemAtPosition(position);
        editor.putString("cityid", city.getId());
        editor.putString("cityName", city.getName());
        editor.putString("country", city.getCountry());
        // commit writes synchronously, so the values are stored before navigateUpFromSameTask
        // leaves the screen.
        editor.commit();
        // A null or empty name is not copied, so the stored current location name keeps its
        // previous value.
        if (city.getName() != null && !city.getName().isEmpty())
            activity.prefsHelper.put("CURRENT_LOCATION_NAME", city.getName().trim());
        NavUtils.navigateUpFromSameTask(activity);
    }
}
