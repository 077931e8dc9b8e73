/*
 * Checks the weather screen against canned responses from the local proxy. chooseCity stores the
 * city id in default preferences and the display name through PreferencesHelper, and
 * WeatherActivity reads both when it is built. The tests then inspect the pager's fragments
 * directly. The cases cover the current page, the forecast grid, error callbacks hiding the
 * spinner before a fresh fetch, and the empty state that leads to the settings. Stored preferences
 * and the proxy setting carry over between steps within a test, so the order of steps matters.
 */
package com.peldavio.openweather3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peldavio.launcher.R;
import com.peldavio.launcher.TestSupport;
import com.peldavio.openweather3.client.AppWeatherClient;
import com.peldavio.openweather3.fragment.WeatherFragment;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ForecastAdapter;
import unnamed.HourForecastListener;
import unnamed.LocaleTimeUtils;
import unnamed.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    /**
     * commit() writes synchronously, so an activity built right after sees the id.
     */
    static void chooseCity(String id, String name) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("cityid", id).commit();
        new PreferencesHelper(RuntimeEnvironment.getApplication()).put("CURRENT_LOCATION_NAME", name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void currentPageShowsTheCityWeather() throws Exception {
        TestSupport.network();
        chooseCity("2643743", "London");
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // getItem(0) is the current-weather fragment. Its view already holds the fetched values
        // when setup() returns, which is why no settle is needed here.
        View page = WeatherActivity.getPagerAdapter(activity).getItem(0).getView();
        assertEquals("London", activity.getTitle().toString());
        assertEquals("11", text(page, R.id.temp));
        assertEquals("\u00b0C", text(page, R.id.tempUnit));
        assertEquals("4.6m/s", text(page, R.id.windSpeed));
        assertEquals("240\u00b0 (WSW)", text(page, R.id.windDeg));
        assertEquals("light rain", text(page, R.id.descrWeatherExt));
        assertEquals("81.0%", text(page, R.id.humidity));
        assertEquals("1h:0.6", text(page, R.id.rain));
        // Sunrise is compared through the same formatter rather than a literal, so the expectation
        // follows whatever zone and format that helper uses.
        assertEquals(LocaleTimeUtils.formatTime(1765526400), text(page, R.id.sunrise));
        assertEquals(R.drawable.w500d, shadowOf(((android.widget.ImageView) page.findViewById(R.id.imgWeather))
                .getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.weather_progress).getVisibility());
    }

    @Test
    public void forecastPageListsTheComingDays() throws Exception {
        TestSupport.network();
        chooseCity("2988507", "Paris");
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.weather_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        GridView days = (GridView) WeatherActivity.getPagerAdapter(activity).getItem(1).getView()
                .findViewById(R.id.forecastDays);
        assertEquals(7, days.getAdapter().getCount());
        View first = days.getAdapter().getView(0, null, days);
        assertEquals("clear sky", text(first, R.id.dayDescr));
        assertEquals("5", text(first, R.id.dayTempMin));
        assertEquals("9", text(first, R.id.dayTempMax));
        assertEquals("0%", text(first, R.id.dayCloud));

        // A second adapter with the tile layout reads the client's cached forecast to check the
        // day names. Each timestamp in seconds is multiplied by 1000 to make the millisecond Date
        // that the "E" pattern turns into a short weekday name.
        ForecastAdapter tiles = new ForecastAdapter(
                AppWeatherClient.getInstance().getForecastWeather().getForecast(), activity, R.layout.forecast_tile);
        for (int day = 0; day < 2; day++) {
            assertEquals(new SimpleDateFormat("E").format(new Date(tiles.getForecast(day).timestamp * 1000L)),
                    text(tiles.getView(day, null, days), R.id.dayName));
        }
    }

    @Test
    public void failedFetchesEndTheRequestAndANewCityIsFetchedOnTheNextVisit() throws Exception {
        TestSupport.network();
        chooseCity("2643743", "London");
        Robolectric.buildActivity(WeatherActivity.class).setup();
        // A proxy port of 1 makes the next fetches fail to connect. The later
        // TestSupport.network() call is expected to restore the proxy, since the final fetch must
        // succeed.
        System.setProperty("http.proxyPort", "1");
        chooseCity("2988507", "Paris");
        WeatherActivity failed = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        View progress = failed.findViewById(R.id.weather_progress);
        WeatherFragment page = (WeatherFragment) WeatherActivity.getPagerAdapter(failed).getItem(0);
        // The spinner is forced visible before each callback, so the GONE that follows can only
        // come from the listener.
        progress.setVisibility(View.VISIBLE);
        new HourForecastListener(page).onConnectionError(new IOException());
        assertEquals(View.GONE, progress.getVisibility());
        progress.setVisibility(View.VISIBLE);
        new HourForecastListener(page).onWeatherError(new WeatherLibException());
        assertEquals(View.GONE, progress.getVisibility());

        TestSupport.network();
        // This new activity reads Paris from preferences again. A temperature of 8 rather than
        // London's 11 shows that it fetched the chosen city after the failures.
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals("8", text(WeatherActivity.getPagerAdapter(activity).getItem(0).getView(), R.id.temp));
    }

    @Test
    public void withoutACityTheScreenSaysSoAndLeadsToTheSettings() {
        // Neither network() nor chooseCity runs here, so no city id is stored. The activity shows
        // the no-city text plus a dialog.
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals(activity.getString(R.string.no_city), text(activity.getWindow().getDecorView(), R.id.weather_status));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.choose_near_location), text(dialog.getWindow().getDecorView(), R.id.needMessage));
        // The dialog's OK button is expected to open the settings activity.
        dialog.findViewById(R.id.oneLineOK).performClick();
        assertEquals(WeatherPreferenceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
