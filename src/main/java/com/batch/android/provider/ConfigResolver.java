package com.batch.android.provider;

import android.content.Context;

import com.batch.android.config.SdkConfig;

public final class ConfigResolver {

    /**
     * Calls SdkConfig.provide with the given context each time; nothing is stored here.
     */
    public static final SdkConfig getConfig(Context context) {
        return SdkConfig.provide(context);
    }

}
