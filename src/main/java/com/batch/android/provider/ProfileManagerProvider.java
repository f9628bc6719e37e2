/*
 * Supplies the ProfileManager registered in the ServiceLocator, making one with
 * ProfileManager.provide and registering it only when none is found.
 */
package com.batch.android.provider;

import com.batch.android.core.ProfileManager;
import com.batch.android.di.ServiceLocator;

public final class ProfileManagerProvider {

    public static final ProfileManager get() {
        ProfileManager existing = ServiceLocator.getInstance().get(ProfileManager.class);
        if (existing != null) {
            return existing;
        }

        ProfileManager profile = ProfileManager.provide();

        // Registering before returning lets later get and peek calls share this profile manager.
        ServiceLocator.getInstance().register(ProfileManager.class, profile);

        return profile;
    }

    public static final ProfileManager peek() {
        return ServiceLocator.getInstance().get(ProfileManager.class);
    }

}
