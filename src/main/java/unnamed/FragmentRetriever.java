package unnamed;

import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds, or adds, the one root LifecycleRequestFragment of a fragment manager.
 */
public class FragmentRetriever {
    static final String FRAGMENT_TAG = "unnamed.LifecycleRequestFragment";
    private static final FragmentRetriever INSTANCE = new FragmentRetriever();

    /**
     * Root fragments whose add has been committed but not yet run, so a second lookup in between
     * does not add another.
     */
    private final Map<FragmentManager, LifecycleRequestFragment> pending =
            new HashMap<FragmentManager, LifecycleRequestFragment>();

    public static FragmentRetriever getInstance() {
        return INSTANCE;
    }

    public LifecycleRequestFragment getFragment(FragmentManager fm) {
        LifecycleRequestFragment fragment = (LifecycleRequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            // Once the tag finds the fragment, its add has run and the pending entry is dropped.
            pending.remove(fm);
            return fragment;
        }
        fragment = pending.get(fm);
        if (fragment == null) {
            fragment = new LifecycleRequestFragment();
            pending.put(fm, fragment);
            // commitAllowingStateLoss lets this run even after state was saved. The add runs
            // later, which is why the pending entry is kept until then.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
