/*
 * Colors one bound app card from its icon's palette once Palette finishes. Both text views take
 * the vibrant swatch's title text color, and the card background takes the vibrant color. If there
 * is no vibrant swatch, the card keeps its current colors and an error is logged with the
 * position.
 */
package unnamed;

import android.support.v7.graphics.Palette;
import android.util.Log;

class AppCardPaletteListener implements Palette.PaletteAsyncListener {
    final AppCardAdapter adapter;
    final AppCardViewHolder holder;
    final int position;

    AppCardPaletteListener(AppCardAdapter adapter, AppCardViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onGenerated(Palette palette) {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        if (swatch != null) {
            holder.title.setTextColor(swatch.getTitleTextColor());
            holder.mode.setTextColor(swatch.getTitleTextColor());
            // The swatch was found above, so the 0 default of getVibrantColor is not used here.
            holder.card.setCardBackgroundColor(palette.getVibrantColor(0));
        } else {
            Log.e("[ERROR]",
                    "BookAdapter onGenerated - The VibrantSwatch were null at: "
                            +
                            this.position
            );
        }
    }
}
