package image.cache;

/**
 * Notified about the result of a load request.
 */
public interface LoadCallback extends com.squareup.picasso.Callback {
    /**
     * Called when the request has completed successfully.
     */
    void onSuccess();

    /**
     * Called when there was an error processing the request.
     */
    void onError(Exception e);
}
