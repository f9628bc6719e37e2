/*
 * Chooses one identifier for the device and reads consent and privacy values from the default
 * shared preferences. The constructor takes a caller-supplied custom id first, then a non-empty
 * advertising id from DefaultLocations, then a transient UUID kept in preferences, and records the
 * matching type and source. The other methods re-read preferences on each call through a weakly
 * held context and return null or false once it is gone.
 */
package app.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.UUID;

import consent.ConsentString;
import android.preference.PreferenceManager;
import web.DefaultLocations;
import privacy.UsPrivacyString;

public class DeviceIdentity {
    /**
     * Held weakly so this object does not keep the context alive.
     */
    private WeakReference contextRef;
    private String customId;
    private String advertisingId;
    private IdentifierType identifierType;
    private String identifier;
    private IdentifierSource identifierSource;

    /**
     * Example: with customId null and an empty advertising id, the first branch is skipped and the
     * transient id becomes the identifier, with type and source TRANSIENT_ID. Any non-null
     * customId wins over both.
     */
    public DeviceIdentity(Context context, String customId) {
        contextRef = new WeakReference(context);
        this.customId = customId;
        advertisingId = DefaultLocations.getAdvertisingId(context);
        if (customId == null) {
            if (advertisingId != null && advertisingId.length() > 0) {
                identifier = advertisingId;
                identifierType = IdentifierType.ADVERTISING_ID;
                identifierSource = IdentifierSource.ADVERTISING_ID;
            } else {
                String transientId = getTransientId();
                if (transientId != null) {
                    identifier = transientId;
                    identifierType = IdentifierType.TRANSIENT_ID;
                    identifierSource = IdentifierSource.TRANSIENT_ID;
                } else {
                    identifier = "0000000000000000";
                    identifierType = IdentifierType.UNKNOWN;
                    identifierSource = IdentifierSource.UNKNOWN;
                }
            }
        } else {
            identifier = customId;
            identifierType = IdentifierType.CUSTOM_ID;
            identifierSource = IdentifierSource.CUSTOM_ID;
        }
    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getCustomId() {
        return customId;
    }

    public IdentifierType getIdentifierType() {
        return identifierType;
    }

    /**
     * Reads the IABTCF_TCString key and falls back to IABConsent_ConsentString only when the first
     * is absent. Returns null when both are absent or the context has been collected.
     */
    public ConsentString getTcString() {
        Context context = (Context) contextRef.get();

        if (context != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String consentString = sharedPreferences.getString("IABTCF_TCString", null);

            if (consentString == null) {
                consentString = sharedPreferences.getString("IABConsent_ConsentString", null);
            }

            if (consentString != null) {
                return new ConsentString(consentString);
            }
        }

        return null;
    }

    public String getTransientId() {
        // Locking on the runtime class serializes instances of that class, so concurrent calls do
        // not interleave their reads and writes of the shared preference keys.
        synchronized(this.getClass()) {
            String transientId;
            Context context = (Context)contextRef.get();
            if (context != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                transientId = sharedPreferences.getString("smart_transientId", null);
                // A missing date defaults to 0, so a stored id without a date counts as expired.
                // Example: an id stored 10000 ms ago is reused, while one stored 31000 ms ago is
                // replaced.
                long lastGenerationDate = sharedPreferences.getLong("smart_transientId_generation_Date", 0);
                // A stored id older than 30 seconds is replaced by a new one
                if (transientId == null || (System.currentTimeMillis() - lastGenerationDate) > 30000) {
                    transientId = generateUuid();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("smart_transientId", transientId);
                    editor.putLong("smart_transientId_generation_Date", System.currentTimeMillis());
                    editor.apply();
                }
            } else {
                // With no context nothing is persisted, so each call returns a new UUID.
                transientId = generateUuid();
            }
            return transientId;
        }
    }

    public UsPrivacyString getUsPrivacy() {
        Context context = (Context) contextRef.get();

        if (context != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String usPrivacy = sharedPreferences.getString("IABUSPrivacy_String", null);

            if (usPrivacy != null) {
                return new UsPrivacyString(usPrivacy);
            }
        }

        return null;
    }

    public final boolean hasConsent() {
        Context context = (Context) contextRef.get();
        boolean hasConsent = false;

        if (context != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

            // Stays -1 when the key is absent, or when the stored value is not an int and getInt
            // throws into the empty catch.
            int gdpr = -1;
            try {
                gdpr = sharedPreferences.getInt("IABTCF_gdprApplies", gdpr);
            } catch (Exception e) {
            }

            boolean hasVendorConsent = false;
            boolean hasPurposeConsent = false;
            // A missing string is null and a short one has too few characters, so charAt throws.
            // The catch swallows it and leaves any flag not yet set at false.
            try {
                String vendorConsents = sharedPreferences.getString("IABTCF_VendorConsents", null);
                String purposeConsents = sharedPreferences.getString("IABTCF_PurposeConsents", null);

                // Vendor 45 and purposes 1, 2, 4, 7 and 10 must all be granted
                hasVendorConsent = vendorConsents.charAt(44) == '1';
                hasPurposeConsent = purposeConsents.charAt(0) == '1' && purposeConsents.charAt(1) == '1'
                        && purposeConsents.charAt(3) == '1' && purposeConsents.charAt(6) == '1'
                        && purposeConsents.charAt(9) == '1';

            } catch (Exception e) {
            }

            // Consent is assumed unless gdpr is exactly 1. Example: with gdpr 1, a vendor string
            // whose 45th character is '1' and purposes "1101001001" give true; a '0' at any
            // checked position gives false. A collected context also gives false.
            hasConsent = gdpr != 1 || (hasVendorConsent && hasPurposeConsent);
        }

        return hasConsent;
    }

    /**
     * Returns false when the context has been collected; otherwise delegates to DefaultLocations.
     */
    public boolean isLimitAdTracking() {
        boolean isLimitedAdTracking = false;
        Context context = (Context) contextRef.get();

        if (context != null) {
            isLimitedAdTracking = DefaultLocations.isAdTrackingLimited(context);
        }

        return isLimitedAdTracking;
    }

    /**
     * Has the same constants as IdentifierType, and the constructor always sets the two to
     * matching values.
     */
    public enum IdentifierSource {
        UNKNOWN,
        ADVERTISING_ID,
        TRANSIENT_ID,
        CUSTOM_ID
    }
}
