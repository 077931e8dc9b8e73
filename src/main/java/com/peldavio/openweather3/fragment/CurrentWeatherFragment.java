/*
 * Displays the current weather for the chosen city in a set of text and image views. onCreateView
 * inflates the layout, keeps each child view in a field and sets viewReady. onStart then calls the
 * base class's loadWeather, which can show cached data and start a fetch; both paths end in
 * showData. showData fills the views only once viewReady is set, so data that arrives before the
 * view exists is ignored. onResume shows a dialog when the stored location name is empty, and the
 * dialog's button opens the weather preference screen.
 */
package com.peldavio.openweather3.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavio.launcher.R;
import com.peldavio.openweather3.WeatherPreferenceActivity;
import com.peldavio.openweather3.client.AppWeatherClient;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.model.WeatherForecast;
import com.survivingwithandroid.weather.lib.model.WeatherHourForecast;
import com.survivingwithandroid.weather.lib.util.WindDirection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.LastUpdateFormatter;
import unnamed.LocaleTimeUtils;
import unnamed.PreferencesHelper;
import unnamed.WeatherIconMapper;

/**
 * Shows the current weather condition.
 */
public class CurrentWeatherFragment extends WeatherFragment {
    private TextView tempText;
    private TextView descrText;
    private TextView descrExtText;
    private ImageView iconView;
    private TextView humidityText;
    private TextView pressureText;
    private TextView windSpeedText;
    private TextView windDegText;
    private TextView tempMaxText;
    private TextView tempMinText;
    private TextView tempUnitText;
    private TextView sunriseText;
    private TextView sunsetText;
    private TextView cloudText;
    private TextView lastUpdateText;
    private TextView rainText;

    private String lastUpdateString;

    /**
     * Set once onCreateView has looked up the views. Until then showData does nothing, because the
     * view fields would still be null.
     */
    private boolean viewReady = false;
    /**
     * Created in onCreateView and read in onResume, which the fragment lifecycle runs after the
     * view is created.
     */
    PreferencesHelper prefs;

    public static CurrentWeatherFragment newInstance() {
        return new CurrentWeatherFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View v = inflater.inflate(R.layout.current_fragment, container, false);
        prefs = new PreferencesHelper(getActivity());
        tempText = (TextView) v.findViewById(R.id.temp);
        descrText = (TextView) v.findViewById(R.id.descrWeather);
        descrExtText = (TextView) v.findViewById(R.id.descrWeatherExt);
        iconView = (ImageView) v.findViewById(R.id.imgWeather);
        humidityText = (TextView) v.findViewById(R.id.humidity);
        pressureText = (TextView) v.findViewById(R.id.pressure);
        windSpeedText = (TextView) v.findViewById(R.id.windSpeed);
        windDegText = (TextView) v.findViewById(R.id.windDeg);
        tempMinText = (TextView) v.findViewById(R.id.tempMin);
        tempMaxText = (TextView) v.findViewById(R.id.tempMax);
        tempUnitText = (TextView) v.findViewById(R.id.tempUnit);
        sunriseText = (TextView) v.findViewById(R.id.sunrise);
        sunsetText = (TextView) v.findViewById(R.id.sunset);
        cloudText = (TextView) v.findViewById(R.id.cloud);
        lastUpdateText = (TextView) v.findViewById(R.id.lastUpdateValue);
        rainText = (TextView) v.findViewById(R.id.rain);

        viewReady = true;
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
        // Returns the current weather held by the shared client. A null result means nothing is
        // cached, so loadWeather fetches instead of preloading.
        return AppWeatherClient.getInstance().getCurrentWeather();
    }

    /**
     * Left empty because this page shows only the current condition, so hour and daily forecasts
     * are ignored here.
     */
    @Override
    public void showHourForecast(WeatherHourForecast hourForecast) {

    }

    @Override
    public void showForecast(WeatherForecast forecast) {

    }

    @Override
    public void showCurrentWeather(CurrentWeather currentCondition) {
        // A fetch delivers the same object type the cache holds, so both paths share showData.
        showData(currentCondition);
    }

    @Override
    protected void showData(Object data) {
        if (viewReady) {

            // The cast relies on data being a CurrentWeather, which holds for both callers:
            // refreshFromCache with getCachedData, and showCurrentWeather.
            CurrentWeather currentCondition = (CurrentWeather) data;
            getActivity().setTitle(currentCondition.weather.location.getCity());
            descrText.setText("Condition  ");
            descrExtText.setText(currentCondition.weather.currentCondition.getDescr());
            // The int cast truncates toward zero, so 21.8 shows as 21 and -0.5 shows as 0.
            tempText.setText("" + (int) currentCondition.weather.temperature.getTemp());
            tempUnitText.setText(currentCondition.getUnit().tempUnit);
            humidityText.setText(currentCondition.weather.currentCondition.getHumidity() + "%");
            tempMinText.setText("tempMin is : " + currentCondition.weather.temperature.getMinTemp() + currentCondition.getUnit().tempUnit);
            tempMaxText.setText(",  tempMax is : " + currentCondition.weather.temperature.getMaxTemp() + currentCondition.getUnit().tempUnit);
            windSpeedText.setText(currentCondition.weather.wind.getSpeed() + currentCondition.getUnit().speedUnit);
            // Degrees are truncated to an int both for display and for the compass lookup. For
            // example, 247.6 shows "247° (" followed by the direction WindDirection gives for 247
            // and ")".
            windDegText.setText((int) currentCondition.weather.wind.getDeg() + "° (" + WindDirection.getDir((int) currentCondition.weather.wind.getDeg()) + ")");
            pressureText.setText(currentCondition.weather.currentCondition.getPressure() + currentCondition.getUnit().pressureUnit);
            sunriseText.setText(LocaleTimeUtils.formatTime(currentCondition.weather.location.getSunrise()));
            sunsetText.setText(LocaleTimeUtils.formatTime(currentCondition.weather.location.getSunset()));
            iconView.setImageResource(WeatherIconMapper.getWeatherIcon(currentCondition.weather.currentCondition.getIcon(), currentCondition.weather.currentCondition.getWeatherId()));
            cloudText.setText(currentCondition.weather.clouds.getPerc() + "%");
            // The localized "last update on" text is wrapped in single quotes so SimpleDateFormat
            // treats it as literal text, not pattern letters. The result reads as the day number,
            // the full month name, that text, then the hour without a leading zero and two-digit
            // minutes.
            SimpleDateFormat frmt = new SimpleDateFormat("d MMMM '" + getResources().getString(R.string.lastupdate_on) + "' H:mm", Locale.getDefault());
            // Formats the current clock time, so this records when the view was filled, not when
            // the weather was measured.
            lastUpdateString = frmt.format(Calendar.getInstance(Locale.getDefault()).getTime());
            if(lastUpdateString != null)
                lastUpdateText.setText("Last update     " + LastUpdateFormatter.formatLastUpdate(lastUpdateString, getActivity()));


            // Rain is shown only when the first rain entry has a time and a non-zero amount. For
            // example, time T with amount 1.5 gives "T:1.5"; otherwise dashes are shown.
            if (currentCondition.weather.rain[0].getTime() != null && currentCondition.weather.rain[0].getAmmount() != 0)
                rainText.setText(currentCondition.weather.rain[0].getTime() + ":" + currentCondition.weather.rain[0].getAmmount());
            else rainText.setText("----");
        }
    }
    /**
     * Builds a dialog from a custom layout that shows the given message in a font loaded from
     * assets. Its OK button closes the dialog and opens the weather preference screen.
     */
    public void showMessageDialog(String needMessage){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View subView = inflater.inflate(R.layout.length_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(subView);
        // The font is loaded again from assets on every call.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Exo2-SemiBold.ttf");
        TextView msg = (TextView) subView.findViewById(R.id.needMessage);
        msg.setTypeface(font);
        msg.setText(needMessage);
        Button okButton = (Button) subView.findViewById(R.id.oneLineOK);
        okButton.setTypeface(font);
        okButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), WeatherPreferenceActivity.class));
            }
        });
        dialog.show();
        // Touching outside the dialog does not close it, so the user has to use the OK button.
        // This call does not block the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume of CurrentWeatherFragment");
        super.onResume();
        Log.d("###########", "##############--3--"+prefs.get("CURRENT_LOCATION_NAME"));
            // The dialog appears only when the stored location name exists but is empty; a null
            // value skips it.
            if(prefs.get("CURRENT_LOCATION_NAME") != null && prefs.get("CURRENT_LOCATION_NAME").isEmpty()) {
                Log.d("###########", "##############--4--"+prefs.get("CURRENT_LOCATION_NAME"));
                showMessageDialog(getResources().getString(R.string.choose_near_location));
            }
    }
}
