/*
 * Maps verification-status strings to enum constants and back, with toString returning the string
 * form. It also exposes prebuilt fixed-size lists of constants.
 */
package web;

import java.util.Arrays;
import java.util.List;

// Verification status notification types
public enum VerificationStatus {
    // Verification was not executed.
    VERIFICATION_NOT_EXECUTED("verificationNotExecuted");
    private final String value;
    public static final List<VerificationStatus> notExecutedList = Arrays.asList(VerificationStatus.VERIFICATION_NOT_EXECUTED);

    /**
     * A fixed-size list with no elements.
     */
    public static final List<VerificationStatus> emptyList = Arrays.asList();

    public static final List<VerificationStatus> notExecutedListCopy = Arrays.asList(VerificationStatus.VERIFICATION_NOT_EXECUTED);
    private VerificationStatus(String v) {
        value = v;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Matches ignoring case against each constant's string value, e.g. "VERIFICATIONNOTEXECUTED"
     * gives VERIFICATION_NOT_EXECUTED. Unknown text or null gives null.
     */
    public static VerificationStatus fromString(String text) {
        for (VerificationStatus b : VerificationStatus.values()) {
            if (b.toString().equalsIgnoreCase(text)) {
                return b;
            }
        }
        return null;
    }
}
