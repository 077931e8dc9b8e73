package com.peldavio.openweather3.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.survivingwithandroid.weather.lib.StandardHttpClient;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.exception.WeatherProviderInstantiationException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.model.WeatherHourForecast;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;

import unnamed.LocaleTimeUtils;

/**
 * The one weather client the weather screens share, set up from the weather settings, and the
 * last results its listeners stored.
 */
public class AppWeatherClient {
    /**
     * Created eagerly, but the client inside stays null until init is first called.
     */
    private static final AppWeatherClient INSTANCE = new AppWeatherClient();

    private WeatherClient weatherClient;
    private CurrentWeather currentWeather;
    private WeatherForecast forecastWeather;
    private WeatherHourForecast hourForecast;

    public static AppWeatherClient getInstance() {
        return INSTANCE;
    }

    /**
     * The settings' language ("swa_lang"), unit ("swa_temp_unit", "c" or "f") and API key
     * ("swa_key") as a weatherlib configuration.
     */
    private static WeatherConfig createConfig(SharedPreferences prefs) {
        WeatherConfig config = new WeatherConfig();
        // A missing language passes null on to getLanguageCode.
        config.lang = LocaleTimeUtils.getLanguageCode(prefs.getString("swa_lang", null));
        // Only "f" selects imperial units; any other value, or none, gives metric.
        config.unitSystem = "f".equals(prefs.getString("swa_temp_unit", "c"))
                ? WeatherConfig.UNIT_SYSTEM.I : WeatherConfig.UNIT_SYSTEM.M;
        // With no stored key the API key is empty.
        config.ApiKey = prefs.getString("swa_key", "");
        // Forecasts cover seven days.
        config.numDays = 7;
        return config;
    }

    /**
     * A weatherlib client for OpenWeatherMap set up from the weather settings; the context is
     * needed only to search by location.
     */
    public static WeatherClient createClient(Context context, SharedPreferences prefs) {
        try {
            return new WeatherClient.ClientBuilder()
                    .attach(context)
                    .provider(new OpenweathermapProviderType())
                    .httpClient(StandardHttpClient.class)
                    .config(createConfig(prefs))
                    .build();
        } catch (WeatherProviderInstantiationException e) {
            // Rethrown unchecked, so callers need not handle a provider that cannot be created.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the shared client on first use; later calls give it the current settings.
     */
    public void init(SharedPreferences prefs) {
        if (weatherClient == null) {
            // Built without a context, so the shared client cannot search by location.
            weatherClient = createClient(null, prefs);
        } else {
            // Keeps the same client, so settings changes reach later requests without a rebuild.
            weatherClient.updateWeatherConfig(createConfig(prefs));
        }
    }

    public WeatherClient getWeatherClient() {
        return weatherClient;
    }

    /**
     * Null until a result is stored; WeatherActivity shows its spinner while it is null.
     */
    public CurrentWeather getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(CurrentWeather currentWeather) {
        this.currentWeather = currentWeather;
    }

    public WeatherForecast getForecastWeather() {
        return forecastWeather;
    }

    public void setForecast(WeatherForecast forecast) {
        this.forecastWeather = forecast;
    }

    public void setHourForecast(WeatherHourForecast hourForecast) {
        this.hourForecast = hourForecast;
    }
}
