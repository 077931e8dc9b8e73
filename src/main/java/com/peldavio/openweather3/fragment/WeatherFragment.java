package com.peldavio.openweather3.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peldavio.openweather3.client.AppWeatherClient;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.ApiKeyRequiredException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.model.WeatherHourForecast;

import unnamed.CurrentWeatherListener;
import unnamed.ForecastListener;
import unnamed.HourForecastListener;
import unnamed.WeatherHost;

/**
 * Base class for the fragments that show weather data
 */
public abstract class WeatherFragment extends Fragment {
    // Base context
    protected Context context;
    // Weather provider preferences
    private SharedPreferences preferences;
    /**
     * The activity cast to WeatherHost; it receives onCityNotSet when no city is configured.
     */
    private WeatherHost host;
    // If the city id changed, need to update the weather
    private boolean cityChanged = false;

    /**
     * Must be called before loadWeather, otherwise every load ends in onCityNotSet.
     */
    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        // Throws ClassCastException if the activity does not implement WeatherHost.
        host = (WeatherHost)getActivity();
    }

    /**
     * Load the weather settings and weather using data cached if any.
     *
     * @param forceRefresh true to fetch the weather even if data are cached
     */
    public void loadWeather(boolean forceRefresh) {
        // Check if it has been called to manually refresh the data or
        // to preload the data from the cache
        if (!forceRefresh && getCachedData() != null)
            // Preload the data from the cache
            refreshFromCache();
        // Retrieve the settings
        if (preferences == null) {
            // Cached data may already be displayed at this point, because the cache preload runs
            // before any settings check.
            getWeatherHost().onCityNotSet();
            return;
        }
        // Retrieve the city id
        String cityId = preferences.getString("cityid", null);
        if (cityId == null) {
            getWeatherHost().onCityNotSet();
            return;
        }
        // Get the previously used city id
        String oldID = preferences.getString("oldCityid", null);
        // A null oldID on first use counts as a change, so the first load always fetches.
        if (cityId.equals(oldID)) {
            // The city id has not changed
            cityChanged = false;
        } else {
            cityChanged = true;
        }
        // Save it
        SharedPreferences.Editor editor = preferences.edit();
        // oldCityid is saved before fetching. If the fetch fails, the next load sees no change and
        // refetches because the old city's data was dropped below, so the cache is null.
        editor.putString("oldCityid", cityId);
        // commit writes synchronously, so the new value is in place before the fetch starts.
        editor.commit();
        // Init the weather manager class
        AppWeatherClient.getInstance().init(preferences);
        if (cityChanged) {
            // The old city's data is dropped, so no later load shows it in place of the new city's
            AppWeatherClient.getInstance().setCurrentWeather(null);
            AppWeatherClient.getInstance().setForecast(null);
            AppWeatherClient.getInstance().setHourForecast(null);
            // Need to refresh the data
            fetchWeather(cityId);
        } else {
            // Refresh when asked explicitly or when nothing is cached
            if (forceRefresh || getCachedData() == null) {
                // Need to refresh the data
                fetchWeather(cityId);
            }
        }
    }

    /**
     * Shows cached data only; it never triggers a network request.
     */
    public void refreshFromCache() {
        if (getCachedData() != null) {
            showData(getCachedData());
        }
    }

    /**
     * Starts three requests. Each listener reports back to this fragment, and each subclass
     * ignores the result types it does not render.
     */
    protected void fetchWeather(String cityId) {
        // Get the weather client through the app class
        WeatherClient client = AppWeatherClient.getInstance().getWeatherClient();
        try {
            client.getCurrentCondition(cityId, new CurrentWeatherListener(this));
            client.getHourForecastWeather(cityId, new HourForecastListener(this));
            client.getForecastWeather(cityId, new ForecastListener(this));
        } catch (ApiKeyRequiredException e) {
            getWeatherHost().onRequestFinished();
        }
    }

    /**
     * Called when this page becomes the visible one: shows the cached weather, fetching it when
     * the city changed or nothing is cached.
     */
    public void onPageSelected() {
        loadWeather(false);
    }

    public WeatherHost getWeatherHost() {
        return host;
    }
    /**
     * Alternative to onActivityCreated for setting context and host; the context must implement
     * WeatherHost.
     */
    public void setContext(Context context) {
        this.context = context;
        this.host = (WeatherHost)context;
    }

    /**
     * Its result must be something showData can cast, or null when nothing is cached.
     */
    protected abstract Object getCachedData();
    protected abstract void showData(Object data);
    // Called when the current weather has been fetched through the api
    public abstract void showCurrentWeather(CurrentWeather currentCondition);
    // Called when the hour forecast has been fetched through the api
    public abstract void showHourForecast(WeatherHourForecast hourForecast);
    // Called when the forecast has been fetched through the api
    public abstract void showForecast(WeatherForecast forecast);

}
