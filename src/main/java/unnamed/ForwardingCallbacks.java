/*
 * Adapts the platform's ActivityLifecycleCallbacks to a LifecycleListener by passing each of the
 * seven lifecycle events, with the same arguments, straight to the listener.
 * ActivityLifecycleRegistry creates one instance per registration and registers it with the
 * Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ForwardingCallbacks implements Application.ActivityLifecycleCallbacks {

  final ActivityLifecycleRegistry owner;
  final LifecycleListener listener;

  ForwardingCallbacks(ActivityLifecycleRegistry owner,
      LifecycleListener lifecycleListener) {
    this.owner = owner;
    listener = lifecycleListener;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // There is no filtering by activity, so the listener receives events for every activity of the
    // Application.
    listener.onActivityCreated(activity, savedInstanceState);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    listener.onActivityStarted(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    listener.onActivityResumed(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    listener.onActivityPaused(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    listener.onActivityStopped(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    listener.onActivitySaveInstanceState(activity, outState);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    listener.onActivityDestroyed(activity);
  }
}
