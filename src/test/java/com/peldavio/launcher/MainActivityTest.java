package com.peldavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.NetworkStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    static NetworkStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = NetworkStandIn.start(0).useAsProxy();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recommendationsShowAsCards() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recommendations_list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        View card = list.getChildAt(0);
        System.out.println(((TextView) card.findViewById(R.id.app_name)).getText());
        System.out.println(((android.widget.ImageView) card.findViewById(R.id.app_icon)).getDrawable());
    }
}
