/*
 * Animates ViewPager pages by shrinking and fading them as they move away from the centre, and
 * hides pages more than one page away.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            view.setAlpha(0);

        } else if (position <= 1) {
            // Example: position 0.1 gives scale 0.9 and alpha about 0.83. From 0.15 outward the
            // scale holds at MIN_SCALE 0.85, which gives alpha 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            float vertMargin = pageHeight * (1 - scaleFactor) / 2; //Centering the scaled view.
            float horzMargin = pageWidth * (1 - scaleFactor) / 2; //Centering the scaled view.

            // Offsets the page by the horizontal margin minus half the vertical one, with the
            // opposite sign on each side of the centre.
            if (position < 0) view.setTranslationX(horzMargin - vertMargin / 2);
            else view.setTranslationX(-horzMargin + vertMargin / 2);

            //Scaling the view.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            //Fading the scaled view.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            view.setAlpha(0);
        }
    }
}
