package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import java.io.File;

/**
 * A container for the resource decoders and encoders associated with a specific data type.
 *
 * @param <T> The type of data that resources obtained from this provider will be loaded from (i.e. the type of data
 * that will be decoded).
 * @param <Z> The type of resource that the data contained in this provider will decode to.
 */
public interface DataProvider<T, Z> {
    /**
     * Returns a resource decoder that can decode an object of type {@code Z} from an object of type {@code T}.
     */
    ResourceDecoder<T, Z> getSourceDecoder();

    /**
     * Returns a resource decoder that can decode data from a disk cache file.
     */
    ResourceDecoder<File, Z> getCacheDecoder();

    /** Returns an encoder to encode resources of type {@code T} into cache files. */
    Encoder<T> getSourceEncoder();

    /** Returns an encoder to encode resources of type {@code Z} into cache files. */
    ResourceEncoder<Z> getEncoder();
}
