/*
 * Pager adapter that builds a new fragment for each of three slide positions each time the pager
 * asks. The page count comes from the caller and is not derived from the cases.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public HomePagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position other than 0, 1 or 2, so the count should not exceed 3.
        Fragment fragment = null;


        switch (position) {
            case 0:
                fragment = new SlideOneFragment();
                break;

            case 1:
                fragment = new SlideTwoFragment();
                break;

            case 2:
                fragment = new SlideThreeFragment();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
