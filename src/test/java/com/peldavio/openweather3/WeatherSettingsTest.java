/*
 * Covers the settings chain: the unit and language preferences with their summaries, the city
 * search by GPS, and how the stored choices reach the next weather fetch. search() grants fine
 * location and sets the GPS provider state, builds SearchLocationActivity and presses its location
 * button. Each test then either feeds it a location or checks how it reacts when GPS is off.
 */
package com.peldavio.openweather3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldavio.launcher.R;
import com.peldavio.launcher.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import unnamed.LocaleTimeUtils;
import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class WeatherSettingsTest {

    @Test
    public void unitChangeUpdatesItsSummaryAndTheNextFetch() throws Exception {
        TestSupport.network();
        WeatherPreferenceActivity settings = Robolectric.buildActivity(WeatherPreferenceActivity.class).setup().get();
        ListPreference unit = (ListPreference) settings.findPreference("swa_temp_unit");
        assertEquals("Temperature unit: \u00b0C", unit.getSummary().toString());
        // Calling the change listener directly does not store the value, so setValue follows. The
        // weather fetched later reads that stored unit.
        assertTrue(unit.getOnPreferenceChangeListener().onPreferenceChange(unit, "f"));
        unit.setValue("f");
        assertEquals("Temperature unit: \u00b0F", unit.getSummary().toString());
        ListPreference lang = (ListPreference) settings.findPreference("swa_lang");
        // Only the listener runs for the language, so the summary text it shows is set by the
        // listener itself.
        lang.getOnPreferenceChangeListener().onPreferenceChange(lang, "de");
        assertEquals("Language: DE", lang.getSummary().toString());
        assertEquals(SearchLocationActivity.class.getName(),
                settings.findPreference("swa_city").getIntent().getComponent().getClassName());

        // The unit chosen above still holds, so temperature and wind come back as Fahrenheit and
        // miles per hour.
        WeatherActivityTest.chooseCity("2950159", "Berlin");
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        View page = WeatherActivity.getPagerAdapter(weather).getItem(0).getView();
        assertEquals("\u00b0F", WeatherActivityTest.text(page, R.id.tempUnit));
        assertEquals("37", WeatherActivityTest.text(page, R.id.temp));
        assertEquals("12.75mph", WeatherActivityTest.text(page, R.id.windSpeed));
    }

    @Test
    public void languageSettingGivesTheCodeToFetchWith() {
        // A missing setting falls back to English, "system" maps to the device language, and any
        // other code passes through unchanged.
        assertEquals("en", LocaleTimeUtils.getLanguageCode(null));
        assertEquals(Locale.getDefault().getLanguage(), LocaleTimeUtils.getLanguageCode("system"));
        assertEquals("de", LocaleTimeUtils.getLanguageCode("de"));
    }

    private static SearchLocationActivity search(boolean gps) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        activity.findViewById(R.id.location_button).performClick();
        return activity;
    }

    @Test
    public void nearbyCityIsListedAndChosen() throws Exception {
        TestSupport.network();
        SearchLocationActivity activity = search(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.0);
        here.setLongitude(3.0);
        here.setTime(System.currentTimeMillis());
        // The simulated fix is handed to the manager's listeners. Idling the main looper then runs
        // the follow-up work that fills the list and hides the progress view.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ShadowLooper.idleMainLooper();
        ListView cities = (ListView) activity.findViewById(R.id.city_list);
        assertEquals(3, cities.getAdapter().getCount());
        View first = cities.getAdapter().getView(0, null, cities);
        // Each row shows the name, four spaces and then the country code.
        assertEquals("Paris    FR", ((TextView) first.findViewById(R.id.cityName)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.city_progress).getVisibility());

        // Choosing a row stores the id, name and country in default preferences, and the name
        // under CURRENT_LOCATION_NAME. These are the same places chooseCity fills for the weather
        // tests.
        shadowOf(cities).performItemClick(0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("2988507", prefs.getString("cityid", null));
        assertEquals("Paris", prefs.getString("cityName", null));
        assertEquals("FR", prefs.getString("country", null));
        assertEquals("Paris", new PreferencesHelper(activity).get("CURRENT_LOCATION_NAME"));
        assertEquals(WeatherPreferenceActivity.class.getName(),
                NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }

    @Test
    public void withGpsOffTheUserIsTold() {
        SearchLocationActivity activity = search(false);
        assertEquals(activity.getString(R.string.gps_disabled), ShadowToast.getTextOfLatestToast());
        // With GPS off only the toast appears, and no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
