/*
 * Handles the location button of the city search screen. It records whether the GPS provider is
 * enabled. If it is, it shows the progress view and starts a city search by device location, whose
 * results CityListListener delivers to the screen's city adapter. If it is not, the activity's
 * onGpsDisabled handles it. Any exception thrown while starting the search hides the progress view
 * and shows a Toast.
 */
package unnamed;

import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.peldavio.openweather3.SearchLocationActivity;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.exception.LocationProviderNotFoundException;

public class LocationButtonListener implements View.OnClickListener {
    final SearchLocationActivity activity;

    public LocationButtonListener(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception from the provider check is swallowed and gpsEnabled keeps its earlier
            // value, so a failed check does not stop the click from going on.
            activity.gpsEnabled = activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        // Both branches are identical, so the API level check changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (activity.gpsEnabled) {
                // The progress view is shown before the search; CityListListener hides it again on
                // every outcome, and so does each failure to start the search below.
                SearchLocationActivity.getProgressView(activity).setVisibility(View.VISIBLE);
                try {
                    // Results come back through the CityListListener callbacks rather than a
                    // return value; that listener reaches the activity through this listener's
                    // field.
                    SearchLocationActivity.getWeatherClient(activity).searchCityByLocation(
                            WeatherClient.createDefaultCriteria(),
                            new CityListListener(this)
                    );
                } catch (LocationProviderNotFoundException ex) {
                    // The provider-not-found case is caught before the general Exception, so it
                    // gets its own Toast text.
                    ex.printStackTrace();
                    SearchLocationActivity.getProgressView(activity).setVisibility(View.GONE);
                    Toast.makeText(activity, "Something went wrong at Server side!..Please wait", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    // Any other failure to start the search also hides the progress view, since no
                    // CityListListener callback will do it.
                    ex.printStackTrace();
                    SearchLocationActivity.getProgressView(activity).setVisibility(View.GONE);
                    Toast.makeText(activity, "Something went wrong at Server side!..", Toast.LENGTH_SHORT).show();
                }
            } else
                activity.onGpsDisabled();
        } else {
            if (activity.gpsEnabled) {
                SearchLocationActivity.getProgressView(activity).setVisibility(View.VISIBLE);
                try {
                    SearchLocationActivity.getWeatherClient(activity).searchCityByLocation(
                            WeatherClient.createDefaultCriteria(),
                            new CityListListener(this)
                    );
                } catch (LocationProviderNotFoundException ex) {
                    ex.printStackTrace();
                    SearchLocationActivity.getProgressView(activity).setVisibility(View.GONE);
                    Toast.makeText(activity, "Something went wrong at Server side!..Please wait", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    SearchLocationActivity.getProgressView(activity).setVisibility(View.GONE);
                    Toast.makeText(activity, "Something went wrong at Server side!..", Toast.LENGTH_SHORT).show();
                }
            } else
                activity.onGpsDisabled();
        }
    }
}
