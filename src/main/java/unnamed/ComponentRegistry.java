/*
 * Contract for registering loaders on a Glide instance and decoders on a GlideBuilder.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import android.content.Context;

public interface ComponentRegistry {
    void registerLoaders(Context context, Glide imageLoader);
    void registerDecoders(Context context, GlideBuilder resourceDecoderFactory);
}
