package image.cache;

import android.graphics.Bitmap;

/**
 * A bitmap memory cache keyed by strings. This interface does not fix the unit of size() or
 * getMaxSize().
 */
public interface BitmapCache {
    /**
     * Return the {@link Bitmap} from the memory cache associated with the {@code key}
     *
     * @param key The cache key
     * @return The {@link Bitmap} from the memory cache that is associated with the {@code key}.
     */
    Bitmap get(String key);

    /**
     * Puts the {@link Bitmap} inside the memory cache with an associated {@code key}.
     *
     * @param key The cache key
     * @param bitmap The bitmap to cache
     */
    void put(String key, Bitmap bitmap);

    /**
     * Current size of the memory cache.
     */
    int size();

    /**
     * The maximum size the memory cache can use
     */
    int getMaxSize();
}
