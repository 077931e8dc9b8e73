/*
 * Page-change listener that can also be handed the ViewPager it observes.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface ViewPagerAware extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager pager);
}
