/*
 * Receives an hourly-forecast result. On success it tells the fragment's host the request is
 * finished, then saves the forecast in the AppWeatherClient singleton and asks the fragment to
 * show it. Library or connection errors only finish the request.
 */
package unnamed;

import com.peldavio.openweather3.client.AppWeatherClient;
import com.peldavio.openweather3.fragment.WeatherFragment;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherHourForecast;

public class HourForecastListener implements WeatherClient.HourForecastWeatherEventListener {

    final WeatherFragment mFragment;

    public HourForecastListener(WeatherFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onWeatherRetrieved(WeatherHourForecast hourForecast) {
        // The details has been retrieved
        // Call showHourForecast from the fragment
        mFragment.getWeatherHost().onRequestFinished();
        // The error paths leave the singleton's previous hourly forecast in place.
        AppWeatherClient.getInstance().setHourForecast(hourForecast);
        mFragment.showHourForecast(hourForecast);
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
