package unnamed;

import com.peldavio.launcher.MovieActivity;

/**
 * Builds the colour palette from the poster once the image has loaded.
 */
class PosterLoadListener implements GlideRequestListener<String, GlideResource> {

    final MovieDetailResponseHandler detailsHandler;

    PosterLoadListener(MovieDetailResponseHandler detailsHandler) {
        this.detailsHandler = detailsHandler;
    }

    @Override
    public boolean onException(Exception e, String model,
                               GlideTarget<GlideResource> target,
                               boolean isFirstResource) {
        // Returning false leaves load failures to default handling.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideResource resource, String model,
                                   GlideTarget<GlideResource> target,
                                   boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        // Assumes the loaded resource is a BitmapWrapper.
        MovieActivity.updatePalette(detailsHandler.activity, ((BitmapWrapper) resource).getBitmap());
        // Returning false lets the image still be set into the target view.
        return false;
    }
}
