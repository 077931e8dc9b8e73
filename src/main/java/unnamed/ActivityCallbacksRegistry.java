/*
 * Attaches a LifecycleListener to activity lifecycle events through an ActivityLifecycleRegistry
 * built on the application context, and can later detach everything registered. Below Ice Cream
 * Sandwich no registry exists, so registering returns false and unregistering does nothing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ActivityCallbacksRegistry {
    private final Application application;

    private ActivityLifecycleRegistry registry;

    public ActivityCallbacksRegistry(Context context) {
        // The application context must be an Application, or this cast throws ClassCastException.
        application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registry = new ActivityLifecycleRegistry(application);
        }
    }

    public boolean registerCallbacks(LifecycleListener listener) {
        return registry != null && registry.registerCallbacks(listener);
    }

    public void unregisterCallbacks() {
        if (registry != null) {
            registry.unregisterAll();
        }
    }
}
