/*
 * Click handler that asks MainActivity's static refreshRecommendations to reload the
 * recommendations for the held activity.
 */
package unnamed;

import android.view.View;

import com.peldavio.launcher.MainActivity;

public class HomeClickListener implements View.OnClickListener {

    final MainActivity activity;

    public HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.refreshRecommendations(activity);
    }

}
