package unnamed;

/**
 * Hooks into image loading so the loaded bitmap can be used to color the card.
 */
class RecommendationImageListener implements aar<String, ya> {
    final RecommendationsAdapter adapter;
    final RecommendationViewHolder holder;
    final int position;

    RecommendationImageListener(RecommendationsAdapter adapter, RecommendationViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean a(Exception e, String model, abp<ya> target, boolean isFirstResource) {
        // false lets the loader handle the failure itself.
        return false;
    }

    @Override
    public boolean a(ya resource, String model, abp<ya> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Assumes the loaded drawable is an xj that exposes a bitmap through b().
        adapter.applyPalette(holder, position,
                ((xj) resource.getCurrent()).b()
        );
        // false lets the loader still set the image on the target.
        return false;
    }
}
