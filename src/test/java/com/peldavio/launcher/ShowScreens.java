/*
 * Each pass of the loop resolves an entry activity, builds it, waits, draws it and prints its
 * texts, in that order. So the screenshot and the printed lines show the screen after background
 * loads have landed. The application, its icon override and the proxy are set up once and shared
 * by both categories. The screen size comes from the class-level qualifiers.
 */
package com.peldavio.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program as Android does (README: "Start"): the activities that the manifest gives
 * for MAIN/LAUNCHER and MAIN/HOME, with the network stand-in answering; writes a screenshot of
 * each to target/ and prints the texts each shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ShowScreens {

    @Test
    public void start() throws Exception {
        TestSupport.network();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package manager cannot load the app's own icon; a device returns this one.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(R.mipmap.ic_launcher));
        // LAUNCHER is handled before HOME. The file name comes from the activity's class, so a
        // category that resolves to the same class as an earlier one overwrites its screenshot.
        for (String category : new String[]{Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_HOME}) {
            // setPackage limits resolution to this app, so no other installed launcher or home
            // activity can be chosen. If the manifest declares no match, info is null and the loop
            // throws.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // The resolved name is loaded by reflection, and asSubclass fails at once if it is not
            // an Activity. The same intent is passed in, so the activity sees the MAIN action and
            // its category.
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
            TestSupport.settle(4000);
            View screen = activity.getWindow().getDecorView();
            // Measuring and laying out at exactly 1080 by 1920 pixels, the bitmap's own size,
            // makes the drawing fill the whole image.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            String file = "target/screen-" + activity.getClass().getSimpleName() + ".png";
            // FileOutputStream fails if the target directory does not exist. PNG is lossless, so
            // the quality value of 100 is ignored.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + category + " -> " + info.activityInfo.name + ", screenshot " + file);
            printTexts(screen);
        }
    }

    /**
     * Walks depth-first in child order. A view that is INVISIBLE or GONE ends the walk for its
     * whole subtree, and a TextView with empty text prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
