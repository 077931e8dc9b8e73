/*
 * Registers one ForwardingCallbacks per listener with the Application and remembers each in a set,
 * so unregisterAll can remove all of them from the Application later.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

class ActivityLifecycleRegistry {
  private final Application application;

  private final Set<Application.ActivityLifecycleCallbacks> callbacks =
      new HashSet<Application.ActivityLifecycleCallbacks>();

  ActivityLifecycleRegistry(Application application) {
    this.application = application;
  }

  /**
   * Walks the set and removes each stored callback from the Application.
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  final void unregisterAll() {
    for (Application.ActivityLifecycleCallbacks callback : callbacks) {
        application.unregisterActivityLifecycleCallbacks(callback);
    }
  }

  /**
   * Returns false without registering when application is null. Each call wraps the listener in a
   * new ForwardingCallbacks, so registering the same listener twice delivers every event to it
   * twice.
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  final boolean registerCallbacks(LifecycleListener lifecycleListener) {
    if (application != null) {
      Application.ActivityLifecycleCallbacks callback =
          new ForwardingCallbacks(this, lifecycleListener);
      application.registerActivityLifecycleCallbacks(callback);
      callbacks.add(callback);
      return true;
    } else {
      return false;
    }
  }
}
