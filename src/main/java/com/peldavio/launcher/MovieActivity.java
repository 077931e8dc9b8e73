/*
 * Shows the details of one movie or TV show, taking the extras "id" and "mode". Its URL uses the
 * movie/ path only when mode is exactly "Movie"; any other mode uses tv/. The response and error
 * go to their listeners on a request queue made for this activity. The two links read searchTerm
 * and websiteUrl only when tapped, so those fields have to be set by then, and updatePalette hands
 * a poster bitmap to an asynchronous Palette pass whose result goes to PosterPaletteListener.
 */
package com.peldavio.launcher;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import unnamed.MovieDetailErrorListener;
import unnamed.MovieDetailResponseHandler;
import unnamed.PosterPaletteListener;

/**
 * Details of one movie or TV show, opened with the extras "id" and "mode" ("Movie" or "TV").
 */
public class MovieActivity extends AppCompatActivity {
    public String searchTerm;
    public String websiteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        String id = getIntent().getStringExtra("id");
        String mode = getIntent().getStringExtra("mode");
        // For id "101" and mode "Movie" this gives API_URL + "movie/101?api_key=" plus the key.
        String url = MainActivity.API_URL + (mode.equals("Movie") ? "movie/" : "tv/") + id
                + "?api_key=" + getString(R.string.tmdb_api_key);
        Volley.newRequestQueue(this).add(new StringRequest(url,
                new MovieDetailResponseHandler(this, mode), new MovieDetailErrorListener(this)));

        findViewById(R.id.look_up_lbl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a web search whose query is the current searchTerm.
                startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, searchTerm));
            }
        });
        findViewById(R.id.homepage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens websiteUrl with ACTION_VIEW; Uri.parse needs it non-null at tap time.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
            }
        });
    }

    public static void updatePalette(MovieActivity activity, Bitmap bitmap) {
        Palette.generateAsync(bitmap, new PosterPaletteListener(activity));
    }
}
