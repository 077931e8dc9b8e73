/*
 * Robolectric tests for the intro flow. The first checks the three-slide pager and that a tap on
 * the last slide asks Android for the home app while leaving HomeReset disabled. The second checks
 * that HomeReset, once created, starts MainActivity and finishes. The last checks
 * ZoomPageTransformer at several page positions.
 */
package com.peldavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ZoomPageTransformer;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void lastSlideAsksAndroidForTheHomeApp() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.intro_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the third slide with no animation, and the idle lets the slide's views be
        // created before findViewById looks for startedImage.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.startedImage).performClick();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // HomeReset ends the tap disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, activity.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(activity, HomeReset.class)));
    }

    @Test
    public void homeResetHandsOverToTheHomeScreen() {
        HomeReset reset = Robolectric.buildActivity(HomeReset.class).create().get();
        assertEquals(MainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void transformerScalesAndFadesTheNeighbourAndHidesFartherPages() {
        View page = new View(RuntimeEnvironment.getApplication());
        ZoomPageTransformer transformer = new ZoomPageTransformer();
        // At position 0 the page keeps scale 1 and alpha 1; at 0.1 the scale is 0.9 and the alpha
        // 0.6667; at -0.5 the scale is 0.85 and the alpha 0.5.
        transformer.transformPage(page, 0f);
        assertEquals(1f, page.getScaleX(), 0.001f);
        assertEquals(1f, page.getAlpha(), 0.001f);
        transformer.transformPage(page, 0.1f);
        assertEquals(0.9f, page.getScaleY(), 0.001f);
        assertEquals(0.6667f, page.getAlpha(), 0.001f);
        transformer.transformPage(page, -0.5f);
        assertEquals(0.85f, page.getScaleX(), 0.001f);
        assertEquals(0.5f, page.getAlpha(), 0.001f);
        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
        // Alpha is reset to 1 so the check at 1.5 shows that the transformer sets it to 0, not
        // that -1.5 left it there.
        page.setAlpha(1f);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }
}
