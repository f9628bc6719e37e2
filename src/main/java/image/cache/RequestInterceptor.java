package image.cache;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The {@link RequestInterceptor} is a hook applied to a request.
 */
public interface RequestInterceptor {
    /**
     * Handles the given request.
     *
     * @param request The request being processed
     * @return The result for the request
     */
    Response intercept(Request request);
}
