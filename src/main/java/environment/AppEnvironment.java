package environment;

/**
 * Where the shared configuration is kept: its file name and whether it is stored serialized.
 */
public class AppEnvironment {

    private static AppEnvironment instance;

    /**
     * Synchronized so that threads racing on the first call still share one instance.
     */
    public static synchronized AppEnvironment getInstance() {
        if (instance == null) {
            instance = new AppEnvironment();
        }
        return instance;
    }

    public String getFileName() {
        return "shared_config";
    }

    public boolean isSerializedMode() {
        return false;
    }
}
