/*
 * Palette callback that colours the detail screen from the vibrant swatch. The description, title
 * and look-up label take the swatch's text colours, and the rl view's background takes the vibrant
 * colour.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.widget.TextView;

import com.peldavio.launcher.MovieActivity;
import com.peldavio.launcher.R;

public class PosterPaletteListener implements Palette.PaletteAsyncListener {

    final MovieActivity activity;

    public PosterPaletteListener(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenerated(Palette palette) {
        Palette.Swatch vibrant = palette.getVibrantSwatch();
        // With no vibrant swatch, nothing is recoloured and every view keeps its current colours.
        if (vibrant == null) {
            Log.e("[ERROR]", "BookAdapter onGenerated - The VibrantSwatch were null at: ");
            return;
        }
        ((TextView) activity.findViewById(R.id.description))
                .setTextColor(vibrant.getBodyTextColor());
        ((TextView) activity.findViewById(R.id.title))
                .setTextColor(vibrant.getTitleTextColor());
        ((TextView) activity.findViewById(R.id.look_up_lbl))
                .setTextColor(vibrant.getTitleTextColor());
        // The default of 0 is never used, because the vibrant swatch was already checked to be
        // non-null.
        activity.findViewById(R.id.rl)
                .setBackgroundDrawable(new ColorDrawable(palette.getVibrantColor(0)));
    }
}
