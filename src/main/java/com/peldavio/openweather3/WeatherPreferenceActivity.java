package com.peldavio.openweather3;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.peldavio.launcher.R;

import unnamed.LangPreferenceChangeListener;
import unnamed.TempPreferenceChangeListener;

/**
 * The weather settings: language, temperature unit and the city.
 */
public class WeatherPreferenceActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.weather_preferences);
        // These keys must match weather_preferences and the keys AppWeatherClient reads;
        // findPreference gives null for an unknown key.
        Preference lang = findPreference("swa_lang");
        lang.setOnPreferenceChangeListener(new LangPreferenceChangeListener(this, lang));
        Preference temp = findPreference("swa_temp_unit");
        temp.setOnPreferenceChangeListener(new TempPreferenceChangeListener(this, temp));
        // The summaries show the stored values from the start, as they will after each change.
        for (Preference preference : new Preference[]{lang, temp}) {
            // Calls each listener directly with its stored value. Both preferences must be
            // ListPreferences for this cast.
            preference.getOnPreferenceChangeListener().onPreferenceChange(preference,
                    ((ListPreference) preference).getValue());
        }
    }
}
