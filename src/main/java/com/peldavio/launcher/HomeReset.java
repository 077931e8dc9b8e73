package com.peldavio.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A second HOME activity, disabled in the manifest: SlideThreeFragment enables it for a moment so
 * that Android asks again which home app to use. If it is ever started, it hands over to the home
 * screen.
 */
public class HomeReset extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever intent starts this activity, it goes on to the home screen.
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps it off the back stack.
        finish();
    }
}
