/*
 * Wraps a base load provider so that single parts can be overridden. Each getter returns the local
 * decoder, encoder or transcoder when one is set and otherwise falls back to the base. The model
 * loader always comes from the base. copy and clone make a shallow copy, so a copy shares the base
 * and any parts already set, but later setters on one copy do not change the other.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.provider.LoadProvider;
import java.io.File;

public class GenericRequestBuilder<A, T, Z, R> implements LoadProvider<A, T, Z, R>, Cloneable {
    /**
     * The fallback for every part left null here. Because it is final, every copy keeps the same
     * base.
     */
    private final LoadProvider<A, T, Z, R> base;

    private ResourceDecoder<File, Z> cacheDecoder;
    private ResourceDecoder<T, Z> sourceDecoder;
    private Encoder<T> sourceEncoder;
    private ResourceEncoder<Z> encoder;
    private ResourceTranscoder<Z, R> transcoder;

    @Override
    public Object clone() {
        return this.copy();
    }

    public GenericRequestBuilder(LoadProvider<A, T, Z, R> base) {
        this.base = base;
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return base.getModelLoader();
    }

    public void setSourceDecoder(ResourceDecoder<T, Z> sourceDecoder) {
        this.sourceDecoder = sourceDecoder;
    }

    public void setSourceEncoder(Encoder<T> sourceEncoder) {
        this.sourceEncoder = sourceEncoder;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return cacheDecoder != null ? cacheDecoder : base.getCacheDecoder();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return sourceDecoder != null ? sourceDecoder : base.getSourceDecoder();
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return sourceEncoder != null ? sourceEncoder : base.getSourceEncoder();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return encoder != null ? encoder : base.getEncoder();
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return transcoder != null ? transcoder : base.getTranscoder();
    }

    public GenericRequestBuilder<A, T, Z, R> copy() {
        try {
            // super.clone copies field references only. This class implements Cloneable, so the
            // catch branch is not reached.
            return (GenericRequestBuilder<A, T, Z, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            // Should never happen.
            throw new RuntimeException(e);
        }
    }
}
