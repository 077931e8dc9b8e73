package com.peldavio.openweather3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavio.launcher.R;
import com.peldavio.openweather3.client.AppWeatherClient;
import com.peldavio.openweather3.util.ExpandableHeightGridView;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.model.WeatherHourForecast;

import unnamed.ExtendedForecastAdapter;

/**
 * It renders a weather forecast for each day
 */
public class ForecastWeatherFragment extends WeatherFragment {

    /**
     * forecastGrid is bound in onCreateView; showData uses it only after ready is set.
     */
    private ExpandableHeightGridView forecastGrid;
    /**
     * Guards showData from reaching forecastGrid before onCreateView has run.
     */
    private boolean ready = false;

    public static ForecastWeatherFragment newInstance() {
        return new ForecastWeatherFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.forecast_fragment, container, false);
        forecastGrid = (ExpandableHeightGridView) v.findViewById(R.id.forecastDays);
        // Expanded mode makes the grid lay out every day's cell at full height instead of
        // scrolling internally.
        forecastGrid.setExpanded(true);
        ready = true;
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Load weather when fragment is visible
        loadWeather(false);
    }

    @Override
    protected Object getCachedData() {
        // The daily forecast cached by the shared client, or null when none has been fetched.
        return AppWeatherClient.getInstance().getForecastWeather();
    }

    /**
     * Left empty: this fragment renders only the daily forecast.
     */
    @Override
    public void showHourForecast(WeatherHourForecast hourForecast) {

    }

    @Override
    public void showForecast(WeatherForecast forecast) {
        // Called when the data are there
        showData(forecast);
    }

    /**
     * Left empty: current condition results are ignored here.
     */
    @Override
    public void showCurrentWeather(CurrentWeather currentCondition) {

    }

    @Override
    protected void showData(Object data) {
        if (ready) {
            // Called when the data are there
            WeatherForecast forecast = (WeatherForecast) data;
            // Set data to the forecast adapter. A new adapter replaces the previous one, so the grid
            // shows only the latest forecast list.
            forecastGrid.setAdapter(new ExtendedForecastAdapter(forecast.getForecast(), getActivity()));
        }

    }
}
