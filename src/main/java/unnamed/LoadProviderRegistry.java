/*
 * Maps a pair of data class and resource class to a provider. Registering the same pair again
 * replaces the earlier provider, and an unknown pair yields EmptyDataProvider instead of null.
 */
package unnamed;

import com.bumptech.glide.util.MultiClassKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains all registered load providers.
 */
public class LoadProviderRegistry {
    private static final MultiClassKey lookupKey = new MultiClassKey();
    private final Map<MultiClassKey, DataProvider<?, ?>> providers = new HashMap<>();

    public <T, Z> void register(Class<T> dataClass, Class<Z> resourceClass, DataProvider<T, Z> provider) {
        providers.put(new MultiClassKey(dataClass, resourceClass), provider);
    }

    public <T, Z> DataProvider<T, Z> getProvider(Class<T> dataClass, Class<Z> resourceClass) {
        DataProvider<?, ?> result;
        // One static key object is reused for every lookup instead of allocating a new one, so it
        // is locked while it is set and used.
        synchronized (lookupKey) {
            lookupKey.set(dataClass, resourceClass);
            result = providers.get(lookupKey);
        }

        if (result == null) {
            result = EmptyDataProvider.get();
        }
        return (DataProvider<T, Z>)result;
    }
}
