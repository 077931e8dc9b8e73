package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Launches the app at the given position in the pinned list.
 */
class LaunchAppClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int position;

    LaunchAppClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it must still be valid for packageNames.
        Intent launchIntent = adapter.packageManager.getLaunchIntentForPackage(
                adapter.packageNames.get(position)
        );
        // An app with no launcher activity, or one uninstalled since, has nothing to start.
        if (launchIntent != null) {
            adapter.context.startActivity(launchIntent);
        }
    }
}
