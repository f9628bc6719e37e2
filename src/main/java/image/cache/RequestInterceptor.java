package image.cache;

import pn.b0_2;
import pn.d0_2;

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
    d0_2 intercept(b0_2 request);
}
