/*
 * Parses a detail JSON response for MovieActivity. It first starts a Glide load of the backdrop
 * image, whose PosterLoadListener later drives the palette colouring. It then fills the title,
 * tagline and description, and stores the search term and homepage on the activity. Movies and
 * other media types read different title keys, and only movies fill the tagline. Any JSONException
 * is passed to MovieDetailErrorListener.
 */
package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavio.launcher.MovieActivity;
import com.peldavio.launcher.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailResponseHandler implements Response.Listener {

    final MovieActivity activity;
    final String mediaType;

    @Override
    public void onResponse(Object response) {
        // Assumes Volley delivers a String. Any other type throws ClassCastException here.
        parseDetails((String) response);
    }

    public MovieDetailResponseHandler(MovieActivity activity, String mediaType) {
        this.activity = activity;
        this.mediaType = mediaType;
    }

    public void parseDetails(String jsonString) {
        try {
            JSONObject response = new JSONObject(jsonString);
            // Prefixes backdrop_path with a fixed image base. A missing key throws here, before
            // the image load starts or any text is set.
            String poster = "http://image.tmdb.org/t/p/w780" + response.getString("backdrop_path");
            Glide.with(activity.getApplicationContext())
                    .load(poster)
                    .listener(new PosterLoadListener(this))
                    .into((ImageView) activity.findViewById(R.id.poster_iv));

            // Only the exact string Movie takes the movie keys. Every other mediaType reads
            // original_name and leaves the tagline as it is.
            if (mediaType.equals("Movie")) {
                ((TextView) activity.findViewById(R.id.title)).setText(response.getString("original_title"));
                // The search term always matches the title that is shown.
                activity.searchTerm = response.getString("original_title");
                ((TextView) activity.findViewById(R.id.tagline)).setText(response.getString("tagline"));
                ((TextView) activity.findViewById(R.id.description)).setText(response.getString("overview"));
            } else {
                ((TextView) activity.findViewById(R.id.title)).setText(response.getString("original_name"));
                activity.searchTerm = response.getString("original_name");
                ((TextView) activity.findViewById(R.id.description)).setText(response.getString("overview"));
            }
            // Read last; a missing key earlier leaves websiteUrl unset and shows the apology.
            activity.websiteUrl = response.getString("homepage");

        } catch (JSONException e) {
            // Views filled before the failing key keep their values, except title and tagline,
            // which the error listener overwrites.
            new MovieDetailErrorListener(activity).onErrorResponse(new ParseError(e));
        }
    }
}
