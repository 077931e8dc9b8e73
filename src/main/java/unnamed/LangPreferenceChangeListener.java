/*
 * Sets a language preference's summary to the localized label plus the new value in upper case
 * whenever the value changes, e.g. "en" is shown as "EN" after the label.
 */
package unnamed;

import android.preference.Preference;

import com.peldavio.launcher.R;
import com.peldavio.openweather3.WeatherPreferenceActivity;

public class LangPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final WeatherPreferenceActivity activity;
    final Preference preference;

    public LangPreferenceChangeListener(WeatherPreferenceActivity activity, Preference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is cast to String, so the preference must hold a string value.
        this.preference.setSummary(activity.getResources().getText(R.string.summary_lang) + " " + ((String) newValue).toUpperCase());
        // Returning true lets the preference store the new value.
        return true;
    }
}
