/*
 * Glide request listener that hands the bitmap of a loaded recommendation image to the adapter,
 * which derives the card colors from it.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Both callbacks return false, so Glide still handles the outcome itself, setting the loaded image
 * into the icon view or running its own error handling.
 */
class RecommendationImageListener implements RequestListener<String, GlideDrawable> {
    final RecommendationsAdapter adapter;
    final RecommendationViewHolder holder;
    final int position;

    RecommendationImageListener(RecommendationsAdapter adapter, RecommendationViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // On a failed load no palette is derived, so the card keeps its current colors.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Assumes the loaded drawable is a GlideBitmapDrawable that exposes its bitmap.
        adapter.applyPalette(holder, position,
                ((GlideBitmapDrawable) resource.getCurrent()).getBitmap()
        );
        return false;
    }
}
