/*
 * Robolectric tests for the home screen, run with native graphics on a 1000 by 1600 dp screen.
 * Before each test, TestSupport.network() is called and an app with a launcher activity and a red
 * bitmap icon is installed. start() builds MainActivity and then waits with TestSupport.settle.
 * The tests cover the clock, app cards and their launch, pinning kept as JSON under "pinned" in
 * the default preferences, pinned entries that cannot start, and recommendations with their
 * failure and retry. Pins are written with pin() before start(), so onCreate reads them.
 */
package com.peldavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1000dp-h1600dp")
public class MainActivityTest {

    @Before
    public void installNotesApp() throws Exception {
        TestSupport.network();
        ShadowPackageManager pm = install("com.example.notes", "Notes");
        ComponentName main = new ComponentName("com.example.notes", "com.example.notes.Main");
        // The MAIN/LAUNCHER filter is what makes launchableApps find this app.
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        // A 48 by 48 bitmap filled with rgb(220, 30, 60); the tests check that app cards take a
        // colour other than white.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.rgb(220, 30, 60));
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon);
        pm.setApplicationIcon("com.example.notes", drawable);
        // Robolectric's package manager cannot load this app's own icon; a device gives its bitmap.
        pm.setApplicationIcon("com.peldavio.launcher", drawable);
    }

    /**
     * Registers a package that has only a label. Without an activity added it has no launcher
     * entry, which is how Clock is used below.
     */
    private static ShadowPackageManager install(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        return pm;
    }

    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(2500);
        return activity;
    }

    /**
     * Searches only the cards the RecyclerView has laid out, matching app_name exactly, and fails
     * with the missing title.
     */
    private static View card(MainActivity activity, int list, String title) {
        ViewGroup cards = (RecyclerView) activity.findViewById(list);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (((TextView) cards.getChildAt(i).findViewById(R.id.app_name)).getText().toString().equals(title)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + title);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void clockShowsTimeDateAndWeekday() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // 300 ms is enough for the clock's first tick, which runs with no delay.
        TestSupport.settle(300);
        MainActivity activity = controller.get();
        // The time reads as two digits, a colon and two digits; the day is the full weekday name
        // for today in the default locale; the date ends with "/MM/dd".
        assertTrue(text(activity.getWindow().getDecorView(), R.id.timenew).matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), text(activity.getWindow().getDecorView(), R.id.day));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.date).endsWith(new SimpleDateFormat("/MM/dd").format(new Date())));
        // Stopping runs onStop, which cancels the clock timer.
        controller.pause().stop();
    }

    @Test
    public void installedAppShowsAsColouredCardAndTapStartsIt() throws Exception {
        MainActivity activity = start();
        View notes = card(activity, R.id.app_list, "Notes");
        // Cards in the app list are labelled "App" and take a colour taken from the icon rather
        // than white.
        assertEquals("App", text(notes, R.id.content_mode));
        assertNotEquals(Color.WHITE, ((CardView) notes).getCardBackgroundColor().getDefaultColor());
        notes.performClick();
        assertEquals("com.example.notes", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void longPressPinsAndUnpinsAnApp() throws Exception {
        MainActivity activity = start();
        // One idle of the looper shows the Snackbar, with no wait on the wall clock.
        card(activity, R.id.app_list, "Notes").performLongClick();
        ShadowLooper.idleMainLooper();
        // The pin is stored right away as a JSON array of package names.
        assertEquals("[\"com.example.notes\"]",
                PreferenceManager.getDefaultSharedPreferences(activity).getString("pinned", ""));
        assertTrue(showsText(activity.getWindow().getDecorView(), "Notes added to pinned apps"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.pinned_list)).getAdapter().getItemCount());

        // A new activity rebuilds the pinned list from the stored JSON, and there the card is
        // labelled "Pinned".
        MainActivity restarted = start();
        View pinned = card(restarted, R.id.pinned_list, "Notes");
        assertEquals("Pinned", text(pinned, R.id.content_mode));
        pinned.performClick();
        assertEquals("com.example.notes", shadowOf(restarted).getNextStartedActivity().getComponent().getPackageName());
        pinned.performLongClick();
        ShadowLooper.idleMainLooper();
        // Unpinning the last app stores "[]" rather than removing the key.
        assertEquals("[]", PreferenceManager.getDefaultSharedPreferences(activity).getString("pinned", ""));
        assertEquals(0, ((RecyclerView) restarted.findViewById(R.id.pinned_list)).getAdapter().getItemCount());
        assertTrue(showsText(restarted.getWindow().getDecorView(), "Notes removed from pinned apps"));
    }

    @Test
    public void appWithANonBitmapIconShowsColouredAndPinned() throws Exception {
        // Swaps the bitmap icon for a ColorDrawable; the card is still expected to be coloured.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setApplicationIcon("com.example.notes", new ColorDrawable(Color.rgb(30, 60, 220)));
        pin("[\"com.example.notes\"]");
        MainActivity activity = start();
        assertNotEquals(Color.WHITE, ((CardView) card(activity, R.id.app_list, "Notes")).getCardBackgroundColor().getDefaultColor());
        assertEquals("Pinned", text(card(activity, R.id.pinned_list, "Notes"), R.id.content_mode));
    }

    @Test
    public void pinnedAppsThatCannotStartDoNothingOnATapAndCanBeUnpinned() throws Exception {
        // Clock is installed with no launcher activity, and com.example.gone is not installed at
        // all; its card shows the package name as its title.
        install("com.example.clock", "Clock");
        pin("[\"com.example.clock\",\"com.example.gone\"]");
        MainActivity activity = start();
        card(activity, R.id.pinned_list, "Clock").performClick();
        View gone = card(activity, R.id.pinned_list, "com.example.gone");
        gone.performClick();
        // Null means neither of the two taps started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        gone.performLongClick();
        // The long press removes only the missing package and keeps the rest in order.
        assertEquals("[\"com.example.clock\"]",
                PreferenceManager.getDefaultSharedPreferences(activity).getString("pinned", ""));
    }

    private static void pin(String json) {
        // commit() writes synchronously, so the value is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("pinned", json).commit();
    }

    /**
     * Depth-first search for a TextView whose text equals the message exactly.
     */
    private static boolean showsText(View view, String message) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(message)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void recommendationsShowAsPosterCardsThatOpenDetails() throws Exception {
        MainActivity activity = start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recommendations_list);
        // The movie and TV responses together give five items, and the spinner is gone once they
        // have arrived.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        View movie = card(activity, R.id.recommendations_list, "Harbour Lights");
        // For a movie, content_mode holds a date string and content_type says "Movie"; the poster
        // arrives through Glide and tints the card.
        assertEquals("2026-10-02", text(movie, R.id.content_mode));
        assertEquals("Movie", text(movie, R.id.content_type));
        assertTrue(((android.widget.ImageView) movie.findViewById(R.id.app_icon)).getDrawable() instanceof GlideBitmapDrawable);
        assertNotEquals(Color.WHITE, ((CardView) movie).getCardBackgroundColor().getDefaultColor());
        assertEquals("TV", text(card(activity, R.id.recommendations_list, "Northern Line"), R.id.content_type));

        movie.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        // The tap opens MovieActivity with the string extras that it reads.
        assertEquals(MovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));
        assertEquals("Movie", details.getStringExtra("mode"));
    }

    @Test
    public void failedRecommendationsOfferARetryThatFetchesAgain() throws Exception {
        // With http.proxyPort set to 1, the test expects both fetches to end in the failure state.
        System.setProperty("http.proxyPort", "1");
        MainActivity activity = start();
        // The failure state reverses what refreshRecommendations sets up: spinner and status
        // hidden, textView7 and the retry button shown.
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        assertEquals(View.GONE, activity.statusText.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView7).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button).getVisibility());

        TestSupport.network();
        // The retry button fetches again, so the failure views hide and all five items appear.
        activity.findViewById(R.id.button).performClick();
        TestSupport.settle(2500);
        assertEquals(View.GONE, activity.findViewById(R.id.textView7).getVisibility());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recommendations_list)).getAdapter().getItemCount());
    }
}
