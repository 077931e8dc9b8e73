package com.peldavio.launcher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import unnamed.HomePagerAdapter;
import unnamed.ZoomPageTransformer;

/**
 * The app's launcher entry: three intro slides, the last of which asks for the home app.
 */
public class IntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ViewPager pager = (ViewPager) findViewById(R.id.intro_pager);
        // Three pages; the last one holds the home-app prompt, and the test expects this count.
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), 3));
        // The true argument draws the pages in reverse order while the transformer scales and
        // fades them.
        pager.setPageTransformer(true, new ZoomPageTransformer());
    }
}
