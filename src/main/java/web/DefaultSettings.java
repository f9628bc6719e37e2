package web;

import app.logging.LogEntry;

import java.util.List;

/**
 * Holds only static defaults and, being abstract, cannot be created directly.
 */
public abstract class DefaultSettings
{

    /**
     * Default unset list (null).
     */
    public static final List<String> unsetList = null;

    /**
     * Default logging level for the SDK (NONE).
     */
    public static final LogEntry.LogLevel2 defaultStatus
            =
            LogEntry.LogLevel2.NONE
            ;

}
