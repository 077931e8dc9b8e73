/*
 * Parses movie recommendations. Each entry in results becomes a RecommendationItem of kind Movie,
 * with poster and backdrop URLs built from fixed bases. Each item is appended to the list that
 * MainActivity.getMovies returns, which the TV listener also fills. The adapter is refreshed and
 * the progress bar hidden. A JSONException goes to MainErrorListener.
 */
package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Response;
import android.util.Log;
import android.view.View;

import com.peldavio.launcher.MainActivity;
import com.peldavio.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieResponseListener implements Response.Listener {

    final MainActivity activity;

    public MovieResponseListener(MainActivity activity) {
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
            // The adapter reset, notify and progress-bar hiding run once per entry inside the
            // loop. An empty results array therefore leaves the progress bar visible and the
            // adapter untouched.
            for (int i = 0; i < recommendations.length(); i++) {
                JSONObject data = recommendations.getJSONObject(i);
                String title = data.getString("title");
                String release_date = data.getString("release_date");
                String id = data.getString("id");
                String posterUrl = "http://image.tmdb.org/t/p/w342" + data.getString("poster_path");
                String backdropUrl = "http://image.tmdb.org/t/p/w500" + data.getString("backdrop_path");
                // Appends rather than replaces, so items already in the list from earlier
                // responses are kept.
                MainActivity.getMovies(activity).add(
                        new RecommendationItem(title, release_date, "Movie",
                                posterUrl, id, backdropUrl));
                activity.recommendationsAdapter.setItems(MainActivity.getMovies(activity));
                activity.recommendationsAdapter.notifyDataSetChanged();
                activity.findViewById(R.id.pb).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Entries parsed before the bad one stay in the list and were already shown by the
            // adapter.
            Log.d("d", "some error related to json");
            new MainErrorListener(activity).onErrorResponse(new ParseError(e));
        }
    }
}
