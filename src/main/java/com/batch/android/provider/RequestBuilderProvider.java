/*
 * Lazily creates a RequestBuilder through RequestBuilder.provide and registers it in the
 * ServiceLocator, so every later get returns this shared instance.
 */
package com.batch.android.provider;

import com.batch.android.di.ServiceLocator;
import com.batch.android.request.RequestBuilder;

public final class RequestBuilderProvider {

    public static final RequestBuilder get() {
        RequestBuilder existing = ServiceLocator.getInstance().get(RequestBuilder.class);
        if (existing != null) {
            return existing;
        }

        RequestBuilder requestBuilder = RequestBuilder.provide();

        ServiceLocator.getInstance().register(RequestBuilder.class, requestBuilder);

        return requestBuilder;
    }

    /**
     * Only reads the locator, so it can return null before get has registered a builder.
     */
    public static final RequestBuilder peek() {
        return ServiceLocator.getInstance().get(RequestBuilder.class);
    }

}
