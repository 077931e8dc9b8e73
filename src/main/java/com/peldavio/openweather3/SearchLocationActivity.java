/*
 * Lists cities for the user to pick as the weather city. onCreate starts with an empty city
 * adapter and connects the list's item taps and the location button to their listeners. It builds
 * a weather client of its own, with this activity attached, since AppWeatherClient says a context
 * is needed only to search by location. GPS state is read once at creation, and location
 * permission is requested only when it is not already held. Public fields and the static getters
 * give the outside listeners the state they need.
 */
package com.peldavio.openweather3;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.peldavio.launcher.R;
import com.peldavio.openweather3.client.AppWeatherClient;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.model.City;

import java.util.ArrayList;

import unnamed.CityAdapter;
import unnamed.CitySelectListener;
import unnamed.LocationButtonListener;
import unnamed.PermissionHelper;
import unnamed.PreferencesHelper;

/**
 * Lists the cities near the device; a tap on one makes it the weather city.
 */
public class SearchLocationActivity extends AppCompatActivity {
    /**
     * Captured once in onCreate; if the user switches GPS on or off later, this value stays as it
     * was.
     */
    public boolean gpsEnabled;
    public LocationManager locationManager;
    public PreferencesHelper prefsHelper;

    private View progressView;
    private CityAdapter cityAdapter;
    private WeatherClient weatherClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        prefsHelper = new PreferencesHelper(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        progressView = findViewById(R.id.city_progress);
        cityAdapter = new CityAdapter(this, new ArrayList<City>());
        ListView cityList = (ListView) findViewById(R.id.city_list);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new CitySelectListener(this));
        findViewById(R.id.location_button).setOnClickListener(new LocationButtonListener(this));
        // Unlike the shared client, which init builds with a null context, this one gets the
        // activity so it can search by location.
        weatherClient = AppWeatherClient.createClient(this, PreferenceManager.getDefaultSharedPreferences(this));
        PermissionHelper permissions = new PermissionHelper(this);
        if (!permissions.hasLocationPermission()) {
            permissions.requestLocationPermission();
        }
    }

    /**
     * Shows the gps_disabled string as a long toast.
     */
    public void onGpsDisabled() {
        Toast.makeText(this, R.string.gps_disabled, Toast.LENGTH_LONG).show();
    }

    public static View getProgressView(SearchLocationActivity activity) {
        return activity.progressView;
    }

    public static CityAdapter getCityAdapter(SearchLocationActivity activity) {
        return activity.cityAdapter;
    }

    public static WeatherClient getWeatherClient(SearchLocationActivity activity) {
        return activity.weatherClient;
    }
}
