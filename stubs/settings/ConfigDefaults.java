// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): the display SDK's default settings.
package settings;

public class ConfigDefaults {
    private static final ConfigDefaults instance = new ConfigDefaults();

    public static ConfigDefaults getInstance() {
        return instance;
    }

    public long getAdCallTimeout() {
        return 10_000L;
    }
}
