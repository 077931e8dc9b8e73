/*
 * Robolectric tests that sit in the design widget package so they can reach members it keeps
 * package-private: HeaderBehavior's mScroller and setHeaderTopBottomOffset,
 * CoordinatorPreDrawListener and HeaderPostRunnable. The first test checks that a pre-draw pass
 * tells a dependent behaviour about the view it depends on. The second drives one fling step by
 * hand and then checks that the step reposts itself until the scroller stops.
 */
package android.support.design.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.ScrollerCompat;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesignHelpersTest {

    /**
     * Depends only on views with id 1 and records every dependency it is told about; returning
     * false says the child itself did not change.
     */
    static class Dependent extends CoordinatorLayout.Behavior<View> {
        final List<View> changed = new ArrayList<View>();

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency.getId() == 1;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            changed.add(dependency);
            return false;
        }
    }

    /**
     * Records each offset it is asked for and always returns 0.
     */
    static class RecordingHeader extends HeaderBehavior<View> {
        final List<Integer> offsets = new ArrayList<Integer>();

        @Override
        int setHeaderTopBottomOffset(CoordinatorLayout parent, View header, int newOffset) {
            offsets.add(newOffset);
            return 0;
        }
    }

    @Test
    public void preDrawTellsDependentBehaviours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout layout = new CoordinatorLayout(activity);
        View header = new View(activity);
        header.setId(1);
        View content = new View(activity);
        Dependent behavior = new Dependent();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(100, 100);
        params.setBehavior(behavior);
        layout.addView(header, new CoordinatorLayout.LayoutParams(100, 50));
        layout.addView(content, params);
        // Measures and lays out at 200 by 200 so both children are placed before the pre-draw
        // pass.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 200);

        // onPreDraw returns true, so drawing goes ahead, and exactly one change is reported,
        // naming the header.
        assertTrue(new CoordinatorPreDrawListener(layout).onPreDraw());
        assertEquals(1, behavior.changed.size());
        assertEquals(header, behavior.changed.get(0));
    }

    @Test
    public void flingStepMovesTheHeaderAndRepostsWhileScrolling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout layout = new CoordinatorLayout(activity);
        View header = new View(activity);
        layout.addView(header);
        activity.setContentView(layout);
        RecordingHeader behavior = new RecordingHeader();
        behavior.mScroller = ScrollerCompat.create(activity);
        // Scrolls from y 0 by -120 over 250 ms, so the last position is -120.
        behavior.mScroller.startScroll(0, 0, 0, -120, 250);

        // Moves the clock 50 ms ahead, so the scroller is partway through when the step runs.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        new HeaderPostRunnable(behavior, layout, header).run();
        // A direct run applies exactly one offset.
        assertEquals(1, behavior.offsets.size());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // A second of looper time lets the reposted steps run until the scroll ends, giving more
        // than two offsets, the last of them -120.
        assertTrue(behavior.offsets.size() > 2);
        assertEquals(-120, (int) behavior.offsets.get(behavior.offsets.size() - 1));
        int steps = behavior.offsets.size();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Once the scroller has finished, another second adds no offsets, so the step has stopped
        // reposting.
        assertEquals(steps, behavior.offsets.size());
    }
}
