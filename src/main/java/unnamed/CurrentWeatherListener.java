/*
 * Receives the outcome of a current-weather request. On success it tells the fragment's host the
 * request ended, stores the weather in the AppWeatherClient singleton and has the fragment display
 * it. On a library or connection error it only ends the request.
 */
package unnamed;

import com.peldavio.openweather3.client.AppWeatherClient;
import com.peldavio.openweather3.fragment.WeatherFragment;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;

public class CurrentWeatherListener implements WeatherClient.WeatherEventListener {

    final WeatherFragment mFragment;

    public CurrentWeatherListener(WeatherFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onWeatherRetrieved(CurrentWeather currentWeather) {
        // The details has been retrieved
        // Call showCurrentWeather from the fragment
        mFragment.getWeatherHost().onRequestFinished();
        // Error paths store nothing, so the singleton keeps whatever current weather it held
        // before.
        AppWeatherClient.getInstance().setCurrentWeather(currentWeather);
        mFragment.showCurrentWeather(currentWeather);
    }

    @Override
    public void onWeatherError(WeatherLibException wle) {
        mFragment.getWeatherHost().onRequestFinished();
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        mFragment.getWeatherHost().onRequestFinished();
    }
}
