/*
 * Puts the detail screen into a failure state: an apology title, a connection hint in the tagline,
 * and explore_list made visible. MovieDetailResponseHandler also calls it when parsing fails, and
 * the error argument is never read.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;
import android.widget.TextView;

import com.peldavio.launcher.MovieActivity;
import com.peldavio.launcher.R;

public class MovieDetailErrorListener implements Response.ErrorListener {

    final MovieActivity activity;

    public MovieDetailErrorListener(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextView title = (TextView) activity.findViewById(R.id.title);
        title.setText("Oh no!");
        activity.findViewById(R.id.explore_list).setVisibility(View.VISIBLE);

        TextView tagline = (TextView) activity.findViewById(R.id.tagline);
        tagline.setText("Please check your internet connection and try again.");
    }
}
