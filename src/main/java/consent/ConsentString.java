package consent;

import config.ConfigStore;

/**
 * Represents an IAB TCF v1 or v2 consent string.
 */
public class ConsentString {

    /**
     * Indicates whether this consent string is valid.
     */
    private boolean valid = true;

    /**
     * The raw consent string.
     */
    private String consentString;

    /**
     * The IAB Transparency and Consent Framework version (1 or 2) detected for this consent
     * string.
     */
    private ConsentVersion version = ConsentVersion.TCF_VERSION_UNKNOWN;

    /**
     * The argument must be non-null, since toLowerCase() is called on it first. Lowercasing lets
     * uppercase letters pass the character check.
     */
    public ConsentString(String consentString) {
        String urlSafeChars = "abcdefghijklmnopqrstuvwxyz0123456789-_.";
        // Validate that the consent string contains only base64url-safe characters. Warn if it
        // doesn't.
        for (char c : consentString.toLowerCase().toCharArray()) {
            // Stops at the first bad character, so the warning is logged at most once per string.
            if (!urlSafeChars.contains(c + "")) {
                ConfigStore.getInstance().warn(
                        "TCF string \"" + consentString + "\"  is invalid and will not be sent! An "
                                + "valid IAB consent string must be encoded in base64url without "
                                + "padding.");
                valid = false;
                break;
            }
        }

        // An empty string passes the loop above, and this check keeps the index-0 read below from
        // throwing.
        if (consentString.length() == 0) {
            valid = false;
        }

        // Stored even when invalid, so getConsentString() returns the input unchanged.
        this.consentString = consentString;

        // Derive the IAB TCF version from the first raw consent value.
        if (valid) {
            char tcfVersionCode = consentString.toCharArray()[0]; // e.g., 'B' = 66
            // 'C' (67) gives 2, which is TCF_VERSION_2. Case matters here: lowercase 'b' gives 33
            // and becomes unknown.
            this.version = ConsentVersion.fromCode((int)tcfVersionCode - 65); // 65 is 'A'.

            if (this.version == ConsentVersion.TCF_VERSION_UNKNOWN) {
                valid = false;
            }
        }

    }

    /**
     * @return The consent string at the core of this class.
     */
    public String getConsentString() {
        return consentString;
    }

    /**
     * @return The IAB consent string version detected from the consent string.
     */
    public ConsentVersion getVersion() {
        return version;
    }

    /**
     * Indicates whether this consent string is valid.
     *
     * @return Whether this consent string is valid.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Describes the IAB consent string version corresponding to the first consent value in an IAB
     * consent string.
     */
    public enum ConsentVersion {
        TCF_VERSION_1(1),
        TCF_VERSION_2(2),
        TCF_VERSION_UNKNOWN(-1);

        private int code;

        ConsentVersion(int code) {
            this.code = code;
        }

        /**
         * Derives an IAB consent string version from an arbitrary value. If the provided
         * {@code code} is invalid, {@link ConsentVersion#TCF_VERSION_UNKNOWN} is returned.
         *
         * @param code The (hopefully valid) IAB consent string version code for which to return an
         *             enum value.
         * @return the consent string value corresponding to {@code code}, or {@code
         * TCF_VERSION_UNKNOWN} if it is invalid.
         */
        static ConsentVersion fromCode(int code) {
            // Only 1 and 2 are known. Every other value, including negatives, yields
            // TCF_VERSION_UNKNOWN.
            switch (code) {
                case 1:
                    return ConsentVersion.TCF_VERSION_1;
                case 2:
                    return ConsentVersion.TCF_VERSION_2;
                default:
                    return ConsentVersion.TCF_VERSION_UNKNOWN;
            }
        }

        public int getCode() {
            return code;
        }

    }
}
