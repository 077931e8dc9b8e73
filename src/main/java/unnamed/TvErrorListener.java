/*
 * Volley error callback for TV recommendation loading, also called by TvResponseListener when
 * parsing fails. It hides the progress bar and the status text and shows textView7 and the button;
 * the error argument is unused.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;

import com.peldavio.launcher.MainActivity;
import com.peldavio.launcher.R;

public class TvErrorListener implements Response.ErrorListener {

    final MainActivity activity;

    public TvErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
        activity.findViewById(R.id.textView7).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.button).setVisibility(View.VISIBLE);
        activity.statusText.setVisibility(View.GONE);
    }
}
