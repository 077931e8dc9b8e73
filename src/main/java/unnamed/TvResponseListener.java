/*
 * Parses TV results into RecommendationItems of kind TV and appends them to the shared list that
 * MainActivity.getMovies returns. It refreshes the adapter and hides the progress bar once per
 * entry, then shuffles the whole list. JSON errors go to TvErrorListener.
 */
package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Response;
import android.util.Log;
import android.view.View;

import com.peldavio.launcher.MainActivity;
import com.peldavio.launcher.R;

import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvResponseListener implements Response.Listener {

    final MainActivity activity;

    public TvResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        jsonParse((String) response);
    }
    public void jsonParse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray recommendations = json.getJSONArray("results");
            // An empty results array skips every adapter refresh and leaves the progress bar
            // showing, though the shuffle still runs.
            for (int i = 0; i < recommendations.length(); i++) {
                JSONObject data = recommendations.getJSONObject(i);
                String posterUrl = "http://image.tmdb.org/t/p/w342" + data.getString("poster_path");
                String backdropUrl = "http://image.tmdb.org/t/p/w500" + data.getString("backdrop_path");
                MainActivity.getMovies(activity).add(new RecommendationItem(data.getString("name"), data.getString("first_air_date"), "TV", posterUrl, data.getString("id"), backdropUrl));
                activity.findViewById(R.id.pb).setVisibility(View.GONE);
                activity.recommendationsAdapter.setItems(MainActivity.getMovies(activity));
                activity.recommendationsAdapter.notifyDataSetChanged();
            }
            // Shuffles the whole shared list, including any movie items already in it. With the
            // fixed seed 1243, lists of the same length are always reordered the same way. No
            // notifyDataSetChanged follows the shuffle.
            Collections.shuffle(MainActivity.getMovies(activity), new Random(1243));
        } catch (JSONException e) {
            // Items added before the bad entry remain in the list, and the shuffle is skipped.
            Log.d("d", "some error related to json");
            new TvErrorListener(activity).onErrorResponse(new ParseError(e));
        }
    }
}
