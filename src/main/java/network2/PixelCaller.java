package network2;

/**
 * Calls a tracking pixel URL.
 */
public interface PixelCaller {

    void callPixel(String url, boolean retry);
}
