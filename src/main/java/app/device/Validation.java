/*
 * Holds precondition checks that throw IllegalArgumentException on bad input, or
 * IllegalStateException before activation, so each caller can validate an argument in one line.
 */
package app.device;

import android.text.TextUtils;

import ud.a_2;
import vd.e_2;
import vd.g_2;
import vd.i_2;

public abstract class Validation {
    public static void checkActivated() {
        if (!a_2.b()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws only when the string is strictly longer than the limit, so a string of exactly length
     * characters passes. A null string throws NullPointerException instead.
     */
    public static void checkMaxLength(String string, int length, String failureMessage) {
        if (string.length() > length) {
            throw new IllegalArgumentException(failureMessage);
        }
    }

    /**
     * Rejects both null and zero-length strings.
     */
    public static void checkNotEmpty(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Owner NONE is always rejected. DEFINED_BY_JAVASCRIPT for either the impression type or the
     * creative type is rejected only when the owner is NATIVE, so any other owner may use it.
     */
    public static void checkImpressionTypes(i_2 impressionOwner, e_2 impressionType, g_2 creativeType) {
        if (impressionOwner == i_2.NONE)
            throw new IllegalArgumentException("Impression owner is none");
        if (impressionType == e_2.DEFINED_BY_JAVASCRIPT && impressionOwner == i_2.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }

        if (creativeType == g_2.DEFINED_BY_JAVASCRIPT && impressionOwner == i_2.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }
}
