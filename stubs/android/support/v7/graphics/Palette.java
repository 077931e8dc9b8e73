package android.support.v7.graphics;

import android.graphics.Bitmap;

/**
 * Stand-in for the support library's Palette (palette-v7 is served by no registry): only the
 * members this app calls, each handing the work on to androidx.palette.graphics.Palette.
 */
public final class Palette {

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static final class Swatch {
        private final androidx.palette.graphics.Palette.Swatch swatch;

        Swatch(androidx.palette.graphics.Palette.Swatch swatch) {
            this.swatch = swatch;
        }

        public int getTitleTextColor() {
            return swatch.getTitleTextColor();
        }

        public int getBodyTextColor() {
            return swatch.getBodyTextColor();
        }
    }

    private final androidx.palette.graphics.Palette palette;

    private Palette(androidx.palette.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Builds the palette off the main thread and hands it to the listener on the main thread.
     */
    public static void generateAsync(Bitmap bitmap, final PaletteAsyncListener listener) {
        // Returns nothing here, unlike the support library, whose generateAsync hands back the
        // AsyncTask it started.
        androidx.palette.graphics.Palette.from(bitmap).generate(
                new androidx.palette.graphics.Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(androidx.palette.graphics.Palette palette) {
                        listener.onGenerated(new Palette(palette));
                    }
                });
    }

    public Swatch getVibrantSwatch() {
        androidx.palette.graphics.Palette.Swatch swatch = palette.getVibrantSwatch();
        return swatch == null ? null : new Swatch(swatch);
    }

    public int getVibrantColor(int defaultColor) {
        return palette.getVibrantColor(defaultColor);
    }
}
