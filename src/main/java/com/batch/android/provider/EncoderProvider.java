/*
 * Lazily constructs a single Encoder, registers it in the ServiceLocator and returns it; later get
 * calls return the registered one, and peek reads without creating.
 */
package com.batch.android.provider;

import com.batch.android.di.ServiceLocator;
import com.batch.android.util.Encoder;

public final class EncoderProvider {

    public static final Encoder get() {
        Encoder existing = ServiceLocator.getInstance().get(Encoder.class);
        if (existing != null) {
            return existing;
        }

        Encoder encoder = new Encoder();

        ServiceLocator.getInstance().register(Encoder.class, encoder);

        return encoder;
    }

    public static final Encoder peek() {
        return ServiceLocator.getInstance().get(Encoder.class);
    }

}
