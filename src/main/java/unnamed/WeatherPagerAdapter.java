/*
 * Supplies a ViewPager with two fixed pages: the current-weather fragment at position 0 and the
 * forecast fragment at 1. Both are created up front, given the default shared preferences and the
 * context, and kept in a list that getFragments exposes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldavio.openweather3.fragment.CurrentWeatherFragment;
import com.peldavio.openweather3.fragment.ForecastWeatherFragment;

import java.util.ArrayList;
import java.util.List;

public class WeatherPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();

    public WeatherPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // Both fragments get this same SharedPreferences object.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        CurrentWeatherFragment weatherFragment = CurrentWeatherFragment.newInstance();
        ForecastWeatherFragment forecastWeatherFragment = ForecastWeatherFragment.newInstance();
        weatherFragment.setPreferences(pref);
        weatherFragment.setContext(context);
        forecastWeatherFragment.setPreferences(pref);
        forecastWeatherFragment.setContext(context);
        fragments.add(0, weatherFragment);
        fragments.add(1, forecastWeatherFragment);
    }

    /**
     * Returns the stored instance rather than a new one. Positions other than 0 and 1 throw
     * IndexOutOfBoundsException.
     */
    @Override
    public Fragment getItem(int position) {
       return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
