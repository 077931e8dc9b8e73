/*
 * Tells the fragment on a newly selected weather page that it was selected; scroll events are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.peldavio.openweather3.WeatherActivity;
import com.peldavio.openweather3.fragment.WeatherFragment;

public class WeatherPageChangeListener implements ViewPager.OnPageChangeListener {
    final WeatherActivity activity;

    public WeatherPageChangeListener(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The fragment is looked up in the activity's pager adapter at the page's position and cast to
     * WeatherFragment, so that list must hold WeatherFragment objects in page order.
     */
    @Override
    public void onPageSelected(int position) {
        ((WeatherFragment) WeatherActivity.getPagerAdapter(activity).getFragments().get(position)).onPageSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
