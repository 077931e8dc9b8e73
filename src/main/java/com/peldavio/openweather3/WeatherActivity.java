/*
 * Hosts the weather pager, the current weather followed by the forecast. The activity passes
 * itself to the pager adapter as the WeatherHost, and the fragments call back on it as their
 * requests end. A spinner shows only while nothing is cached, and both callbacks hide it.
 * onCityNotSet also puts the no_city message in place.
 */
package com.peldavio.openweather3;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.peldavio.launcher.R;
import com.peldavio.openweather3.client.AppWeatherClient;

import unnamed.WeatherHost;
import unnamed.WeatherPageChangeListener;
import unnamed.WeatherPagerAdapter;

/**
 * The weather screen: the current weather, then the forecast, in a pager.
 */
public class WeatherActivity extends AppCompatActivity implements WeatherHost {
    private WeatherPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // The fragments fetch when they start; with nothing cached yet that is worth a spinner.
        if (AppWeatherClient.getInstance().getCurrentWeather() == null) {
            findViewById(R.id.weather_progress).setVisibility(View.VISIBLE);
        }
        // Kept in a field so that getPagerAdapter can return it to code outside the class.
        pagerAdapter = new WeatherPagerAdapter(getSupportFragmentManager(), this);
        ViewPager pager = (ViewPager) findViewById(R.id.weather_pager);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new WeatherPageChangeListener(this));
    }

    public static WeatherPagerAdapter getPagerAdapter(WeatherActivity activity) {
        return activity.pagerAdapter;
    }

    @Override
    public void onCityNotSet() {
        // Hides the spinner before showing no_city, so the message never sits under a running
        // spinner.
        findViewById(R.id.weather_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.weather_status)).setText(R.string.no_city);
    }

    @Override
    public void onRequestFinished() {
        findViewById(R.id.weather_progress).setVisibility(View.GONE);
    }
}
