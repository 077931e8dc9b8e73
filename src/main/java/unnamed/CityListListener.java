/*
 * Receives the outcome of the location-based city search started by LocationButtonListener and
 * updates the search screen through that listener's activity. Every callback hides the progress
 * view. Only a successful result also puts the retrieved cities into the city adapter and
 * refreshes the list.
 */
package unnamed;

import android.view.View;

import com.peldavio.openweather3.SearchLocationActivity;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.List;

class CityListListener implements WeatherClient.CityEventListener {
    final LocationButtonListener parent;

    CityListListener(LocationButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCityListRetrieved(List<City> cityList) {
        SearchLocationActivity.getProgressView(this.parent.activity).setVisibility(View.GONE);
        SearchLocationActivity.getCityAdapter(this.parent.activity).setCities(cityList);
        // The adapter is refreshed after its cities are replaced, so the list shows the new
        // result.
        SearchLocationActivity.getCityAdapter(this.parent.activity).notifyDataSetChanged();
    }

    @Override
    public void onWeatherError(WeatherLibException e) {
        SearchLocationActivity.getProgressView(this.parent.activity).setVisibility(View.GONE);
    }

    @Override
    public void onConnectionError(Throwable throwable) {
        SearchLocationActivity.getProgressView(this.parent.activity).setVisibility(View.GONE);
    }
}
