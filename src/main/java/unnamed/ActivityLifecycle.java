/*
 * Passes lifecycle events on to listeners that Glide adds. The set sits on a WeakHashMap, so it
 * holds its listeners weakly and ignores duplicates. Every event loops over a snapshot copy, so
 * listeners can add or remove themselves during a callback without breaking the loop.
 */
package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The lifecycle of a LifecycleRequestFragment: passes its start, stop and destroy on to every
 * listener added to it.
 */
public class ActivityLifecycle implements Lifecycle {
    private final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    void onStart() {
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    void onStop() {
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }

    void onDestroy() {
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }
}
