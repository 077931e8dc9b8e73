/*
 * Drives the movie detail screen end to end under Robolectric with native graphics. Each test
 * opens the activity for an id and a mode, with requests going through the shared local proxy from
 * TestSupport, and waits for its background work. It then reads views, public fields and the
 * intents the activity started. The movie case checks the text, a colour taken from the backdrop
 * and the search and homepage intents. The TV case fills the same screen from a show, and an
 * unknown id checks the fallback.
 */
package com.peldavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovieActivityTest {

    /**
     * setup() runs create, start and resume, but the fetch and the image and colour work finish on
     * other threads. So settle pumps the main looper for 2.5 seconds before any view is read.
     * network() comes first so the activity's requests reach the proxy.
     */
    private static MovieActivity open(String id, String mode) throws Exception {
        TestSupport.network();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)
                .putExtra("id", id).putExtra("mode", mode);
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        TestSupport.settle(2500);
        return activity;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(MovieActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void movieShowsItsDetailsColouredFromTheBackdropAndOffersItsActions() throws Exception {
        MovieActivity activity = open("101", "Movie");
        assertEquals("Harbour Lights", text(activity, R.id.title));
        assertEquals("Every light has a keeper.", text(activity, R.id.tagline));
        assertEquals("A lighthouse keeper finds a message that changes her town.", text(activity, R.id.description));
        int background = ((ColorDrawable) activity.findViewById(R.id.rl).getBackground()).getColor();
        // A ColorDrawable colour of 0 is fully transparent, so a non-zero value shows that a
        // colour was set. The cast fails if the background is any other kind of drawable.
        assertNotEquals(0, background);

        activity.findViewById(R.id.look_up_lbl).performClick();
        // getNextStartedActivity hands out started intents in order and removes each one, so each
        // click is checked against its own intent.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Harbour Lights", search.getStringExtra(SearchManager.QUERY));
        activity.findViewById(R.id.homepage).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("http://example.com/harbour-lights"), site.getData());
    }

    @Test
    public void tvShowShowsItsNameAndOverview() throws Exception {
        MovieActivity activity = open("201", "TV");
        assertEquals("Northern Line", text(activity, R.id.title));
        assertEquals("Stories from the last train of the night.", text(activity, R.id.description));
        assertEquals("Northern Line", activity.searchTerm);
        assertEquals("http://example.com/northern-line", activity.websiteUrl);
    }

    @Test
    public void failedFetchShowsTheApology() throws Exception {
        MovieActivity activity = open("999", "Movie");
        assertEquals("Oh no!", text(activity, R.id.title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.explore_list).getVisibility());
    }
}
