/*
 * The home screen is built in onCreate and then kept live by a clock timer and by network fetches.
 * onCreate reads the pinned package names, fills three horizontal lists (pinned apps, all
 * launchable apps and recommendations) and then starts the first fetch. The movies list is the
 * single list behind the recommendations adapter; refreshRecommendations empties it and queues two
 * Volley requests whose listeners handle the results, and getMovies hands the list to code outside
 * the class. A Timer created in onStart runs ClockTask every second, and onStop cancels it.
 */
package com.peldavio.launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.peldavio.openweather3.WeatherActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.AppCardAdapter;
import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.ClockTask;
import unnamed.FontLoadingActivity;
import unnamed.HomeClickListener;
import unnamed.MainErrorListener;
import unnamed.MovieResponseListener;
import unnamed.RecommendationItem;
import unnamed.RecommendationsAdapter;
import unnamed.StringListTypeReference;
import unnamed.TvErrorListener;
import unnamed.TvResponseListener;

/**
 * The home screen: clock, installed and pinned apps, and movie and TV recommendations.
 */
public class MainActivity extends FontLoadingActivity {
    /**
     * Base URL for every request, MovieActivity's included; callers append a path and "?api_key="
     * plus the string resource, giving for example API_URL + "movie/popular?api_key=…".
     */
    static final String API_URL = "http://api.themoviedb.org/3/";

    /**
     * Public and assigned in onCreate; refreshRecommendations makes it visible, and
     * MainActivityTest expects it gone after a failed fetch.
     */
    public TextView statusText;
    public RecommendationsAdapter recommendationsAdapter;

    /**
     * Final and cleared in place, so the adapter built over it in onCreate keeps seeing the same
     * list after every refresh.
     */
    private final List<RecommendationItem> movies = new ArrayList<RecommendationItem>();
    private RequestQueue requestQueue;
    /**
     * A new Timer is made on each onStart because a java.util.Timer cannot schedule anything once
     * it has been cancelled in onStop.
     */
    private Timer clockTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View root = findViewById(R.id.root);
        statusText = (TextView) findViewById(R.id.statusText);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string, the default when nothing was ever saved, means nothing is pinned;
        // anything else is parsed as a JSON string array, and "[]", which is stored after the last
        // unpin, gives an empty list.
        String json = prefs.getString("pinned", "");
        List<String> pinned = json.equals("") ? new ArrayList<String>()
                : new Gson().<List<String>>fromJson(json, new StringListTypeReference(this).getType());
        AppListAdapter pinnedAdapter = new AppListAdapter(pinned, this, root);
        showList(R.id.pinned_list, pinnedAdapter);
        // The app list gets the pinned adapter, so a long press on an app card can add the app to
        // the pinned list, as MainActivityTest shows.
        showList(R.id.app_list, new AppCardAdapter(launchableApps(), this, pinnedAdapter, root));

        recommendationsAdapter = new RecommendationsAdapter(movies, this, root);
        showList(R.id.recommendations_list, recommendationsAdapter);
        findViewById(R.id.button).setOnClickListener(new HomeClickListener(this));
        findViewById(R.id.weather_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WeatherActivity.class));
            }
        });

        // The queue has to exist before refreshRecommendations runs, and that call also needs
        // statusText and recommendationsAdapter, which are set above.
        requestQueue = Volley.newRequestQueue(this);
        refreshRecommendations(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        clockTimer = new Timer();
        // A delay of 0 fills the clock at once; after that it ticks every 1000 ms at a fixed rate.
        clockTimer.scheduleAtFixedRate(new ClockTask(this), 0, 1000);
    }

    @Override
    protected void onStop() {
        clockTimer.cancel();
        super.onStop();
    }

    private void showList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /**
     * Gives one AppItem for each activity that answers ACTION_MAIN with CATEGORY_LAUNCHER. The
     * icon is the application's, so an app with two launcher activities gives two items with the
     * same package name and icon.
     */
    private List<AppItem> launchableApps() {
        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppItem> apps = new ArrayList<AppItem>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            AppItem app = new AppItem();
            app.label = info.loadLabel(pm).toString();
            app.packageName = info.activityInfo.packageName;
            app.icon = pm.getApplicationIcon(info.activityInfo.applicationInfo);
            apps.add(app);
        }
        return apps;
    }

    /**
     * Empties the recommendations and fetches popular movies and TV shows again.
     */
    public static void refreshRecommendations(MainActivity activity) {
        // Clearing and notifying first removes the old cards before the spinner and status show,
        // and the retry views are hidden until a failure brings them back. The two requests run
        // independently, each with its own success and error listener.
        activity.movies.clear();
        activity.recommendationsAdapter.notifyDataSetChanged();
        activity.findViewById(R.id.pb).setVisibility(View.VISIBLE);
        activity.statusText.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.textView7).setVisibility(View.GONE);
        activity.findViewById(R.id.button).setVisibility(View.GONE);
        String key = "?api_key=" + activity.getString(R.string.tmdb_api_key);
        activity.requestQueue.add(new StringRequest(API_URL + "movie/popular" + key,
                new MovieResponseListener(activity), new MainErrorListener(activity)));
        activity.requestQueue.add(new StringRequest(API_URL + "tv/popular" + key,
                new TvResponseListener(activity), new TvErrorListener(activity)));
    }

    public static List<RecommendationItem> getMovies(MainActivity activity) {
        return activity.movies;
    }
}
