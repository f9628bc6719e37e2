// Stand-in for the Didomi consent SDK (io.didomi.sdk, not served): the user's consent choices per purpose and vendor.
package io.didomi.sdk;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * These sets start empty and nothing here fills them; Didomi fills them from recorded consent.
 */
public final class UserStatus {
    public static final class Ids {
        private final Set<String> enabled = new LinkedHashSet<>();

        public Set<String> getEnabled() {
            return enabled;
        }
    }

    public static final class Vendors {
        private final Ids globalConsent = new Ids();
        private final Ids globalLegitimateInterest = new Ids();

        public Ids getGlobalConsent() {
            return globalConsent;
        }

        public Ids getGlobalLegitimateInterest() {
            return globalLegitimateInterest;
        }
    }

    public static final class Purposes {
        private final Ids global = new Ids();

        public Ids getGlobal() {
            return global;
        }
    }

    private final Vendors vendors = new Vendors();
    private final Purposes purposes = new Purposes();

    public Vendors getVendors() {
        return vendors;
    }

    public Purposes getPurposes() {
        return purposes;
    }
}
