package unnamed;

import android.content.Context;

/**
 * Implementations add their model loaders and resource decoders to the registries given, using the
 * context where needed.
 */
public interface ComponentRegistry {
    void registerLoaders(Context context, ImageLoader imageLoader);
    void registerDecoders(Context context, ResourceDecoderFactory resourceDecoderFactory);
}
