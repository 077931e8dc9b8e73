/*
 * Glide listener for the detail backdrop load. When the image is ready, it passes the bitmap to
 * MovieActivity.updatePalette for the handler's activity. On failure it adds nothing.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldavio.launcher.MovieActivity;

class PosterLoadListener implements RequestListener<String, GlideDrawable> {

    final MovieDetailResponseHandler detailsHandler;

    PosterLoadListener(MovieDetailResponseHandler detailsHandler) {
        this.detailsHandler = detailsHandler;
    }

    @Override
    public boolean onException(Exception e, String model,
                               Target<GlideDrawable> target,
                               boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model,
                                   Target<GlideDrawable> target,
                                   boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        // Assumes the loaded resource is a GlideBitmapDrawable.
        MovieActivity.updatePalette(detailsHandler.activity, ((GlideBitmapDrawable) resource).getBitmap());
        // Returning false lets Glide still put the image into the target ImageView.
        return false;
    }
}
