/*
 * Handles the daily-forecast request. Success stores the forecast in the AppWeatherClient
 * singleton and passes it to the fragment for display. A library or connection error only tells
 * the fragment's host that the request finished.
 */
package unnamed;

import com.peldavio.openweather3.client.AppWeatherClient;
import com.peldavio.openweather3.fragment.WeatherFragment;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;

public class ForecastListener implements WeatherClient.ForecastWeatherEventListener {
    final WeatherFragment mFragment;

    public ForecastListener(WeatherFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onWeatherRetrieved(WeatherForecast forecast) {
        // Unlike the error paths, success here does not call onRequestFinished on the host.
        AppWeatherClient.getInstance().setForecast(forecast);
        mFragment.showForecast(forecast);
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
