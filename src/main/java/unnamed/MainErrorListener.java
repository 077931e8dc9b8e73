/*
 * Volley error callback for loading recommendations. It hides the progress bar and the status
 * text, and shows textView7 and the button.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;

import com.peldavio.launcher.MainActivity;
import com.peldavio.launcher.R;

public class MainErrorListener implements Response.ErrorListener {

    final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // MovieResponseListener also calls this directly when JSON parsing fails. The error
        // argument is never read.
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
        activity.findViewById(R.id.textView7).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.button).setVisibility(View.VISIBLE);
        activity.statusText.setVisibility(View.GONE);
    }
}
