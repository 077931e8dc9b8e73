/*
 * Besides passing lifecycle calls on, each instance links itself into the activity's tree of these
 * fragments. onAttach asks FragmentRetriever for the instance registered with the fragment manager
 * and, if that is a different instance, joins its child set; onDetach leaves that set again. The
 * lifecycle object is fixed at construction, while the memory listener may be set later and may
 * stay null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.HashSet;

/**
 * A view-less {@link Fragment} that forwards its {@link #onStart()}, {@link #onStop()} and
 * {@link #onDestroy()} calls to its lifecycle and its {@link #onLowMemory()} calls to its
 * {@link MemoryTrimListener}.
 */
public class LifecycleRequestFragment extends Fragment {
    private final ActivityLifecycle lifecycle;
    private final FragmentLifecycleListener childListener = new FragmentLifecycleAdapter(this);
    /**
     * HashSet holds children by identity, so adding the same child twice keeps one entry.
     */
    private final HashSet<LifecycleRequestFragment> childFragments = new HashSet<LifecycleRequestFragment>();

    private LifecycleRequestFragment parentFragment;
    private MemoryTrimListener callback;

    @SuppressLint("ValidFragment")
    public LifecycleRequestFragment(ActivityLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * The public no-argument constructor lets the system recreate the fragment, which then gets a
     * fresh lifecycle object.
     */
    public LifecycleRequestFragment() {
        this(new ActivityLifecycle());
    }

    public void setRequestManager(MemoryTrimListener requestManager) {
        this.callback = requestManager;
    }

    ActivityLifecycle getLifecycle() {
        return lifecycle;
    }

    public MemoryTrimListener getRequestManager() {
        return callback;
    }

    public FragmentLifecycleListener getChildListener() {
        return childListener;
    }

    private void addChildFragment(LifecycleRequestFragment fragment) {
        childFragments.add(fragment);
    }

    private void removeChildFragment(LifecycleRequestFragment fragment) {
        childFragments.remove(fragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The retriever must return a non-null fragment, since it is dereferenced below. When it
        // returns this same instance, this fragment is the root and has no parent to join.
        parentFragment = FragmentRetriever.getInstance().getFragment(getActivity().getSupportFragmentManager());
        if (parentFragment != this) {
            parentFragment.addChildFragment(this);
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        if (parentFragment != null) {
            parentFragment.removeChildFragment(this);
            parentFragment = null;
        }
    }

    @Override public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        if (callback != null) {
            callback.onLowMemory();
        }
    }
}
