package unnamed;

import com.peldavio.openweather3.WeatherActivity;
import com.peldavio.openweather3.fragment.WeatherFragment;

/**
 * Tells the selected weather page that it became visible.
 */
public class WeatherPageChangeListener implements jw {
    final WeatherActivity activity;

    public WeatherPageChangeListener(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        ((WeatherFragment) WeatherActivity.getPagerAdapter(activity).getFragments().get(position)).onPageSelected();
    }

    @Override
    public void b(int state) {
    }
}
