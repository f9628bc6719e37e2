package privacy;

/**
 * The IAB US privacy (CCPA) string stored by the consent tool.
 */
public class UsPrivacyString {

    private final String value;

    public UsPrivacyString(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Gives back the text exactly as given; nothing checks its format.
        return value;
    }
}
