/*
 * Names which kind of identifier DeviceIdentity chose for the device.
 */
package app.identity;

public enum IdentifierType {
    UNKNOWN,
    ADVERTISING_ID,
    TRANSIENT_ID,
    CUSTOM_ID
}
