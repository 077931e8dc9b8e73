package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

/**
 * The provider for a class pair that nothing was registered for: it has no decoders or encoders.
 */
class EmptyDataProvider<T, Z> implements DataProvider<T, Z> {
    /**
     * One shared instance serves every type pair. The cast in get holds because no method ever
     * returns anything but null.
     */
    private static final DataProvider<?, ?> EMPTY = new EmptyDataProvider<Object, Object>();

    @SuppressWarnings("unchecked")
    static <T, Z> DataProvider<T, Z> get() {
        return (DataProvider<T, Z>) EMPTY;
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        // Every method returns null, so callers must check each result.
        return null;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return null;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return null;
    }
}
