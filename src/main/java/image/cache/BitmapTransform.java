package image.cache;

import android.graphics.Bitmap;

/**
 * This interface is used to change a loaded image.
 */
public interface BitmapTransform {
    /**
     * Transforms the given bitmap.
     *
     * @param bitmap The loaded image
     * @return The new or modified bitmap
     */
    Bitmap transform(Bitmap bitmap);

    /**
     * Key string identifying this transform.
     *
     * @return A key for that BitmapTransform
     */
    String getKey();
}
