package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Launches the app behind the tapped card.
 */
class AppCardClickListener implements View.OnClickListener {
    final AppCardAdapter adapter;
    final int position;

    AppCardClickListener(AppCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // packageManager is set in bindHolder; getLaunchIntentForPackage returns null for packages
        // without a launcher entry, such as one uninstalled since the list was made.
        Intent launchIntent = adapter.packageManager.getLaunchIntentForPackage(adapter.apps.get(position).packageName);
        if (launchIntent != null) {
            adapter.context.startActivity(launchIntent);
        }
    }
}
