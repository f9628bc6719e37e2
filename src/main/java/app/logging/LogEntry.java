/*
 * Holds the data for one log record and computes some of the values JsonBuilder serializes.
 * Severity is turned into a lowercase name, and the host and secured flag come from the parsed
 * URL, not from stored strings. equals and hashCode compare the same fields, so equal entries have
 * equal hashes.
 */
package app.logging;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import transport.LogField;

public class LogEntry {

    private String timestamp;
    private String message;
    private String host;
    private LogEntry.LogLevel2 severity;
    private int samplingRate;
    private String type;
    private URL url;
    private List<LogField> tags;

    public LogEntry(String iTimestamp, String iMessage, String iHost,
                    LogEntry.LogLevel2 iSeverity, int iSamplingRate, String iType, String iUrl,
                    List<LogField> iTags) {
        this.timestamp = iTimestamp;
        this.message = iMessage;
        this.host = iHost;
        this.severity = iSeverity;
        this.samplingRate = iSamplingRate;
        this.type = iType;
        this.tags = iTags;

        // A malformed URL leaves url null, so getHost and isSecured then return null and
        // JsonBuilder omits "host" and "secured".
        try {
            url = new URL(iUrl);
        }
        catch (MalformedURLException e) {
        }
    }

    /**
     * NONE gives an empty string, which JsonBuilder still writes as the severity.
     */
    private String severityName(LogEntry.LogLevel2 level)
    {
        switch (level) {
            case DEBUG:
                return "debug";
            case INFO:
                return "info";
            case WARNING:
                return "warning";
            case ERROR:
                return "error";
            default:
                return "";
        }
    }

    /**
     * Returns the host of the parsed URL, not the host field given to the constructor.
     */
    public String getHost() {
        return ((url != null) ? url.getHost() : null);
    }

    public String getSeverity() {
        return severityName(this.severity);
    }

    public String getMessage() {
        return this.message;
    }

    public List<LogField> getTags() {
        return tags;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getType() {
        return this.type;
    }

    /**
     * The protocol check ignores case. The result is a Boolean so that null can mean no URL.
     */
    public Boolean isSecured() {
        if (url != null) {
            return (url.getProtocol().toLowerCase().equals("https"));
        } else {
            return null;
        }
    }

    /**
     * Compares every field except url, matching the fields hashed in hashCode.
     */
    public boolean equals(Object paramObject)
    {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof LogEntry))
            return false;
        LogEntry other = (LogEntry)paramObject;

        if (samplingRate == other.samplingRate)
            if ((this.timestamp != null) ? this.timestamp.equals(other.timestamp) : other.timestamp == null)
                if ((this.message != null) ? this.message.equals(other.message) : other.message == null)
                    if ((this.host != null) ? this.host.equals(other.host) : other.host == null)
                        if (this.severity == other.severity)
                            if ((this.type != null) ? this.type.equals(other.type) : other.type == null)
                                if ((this.tags != null) ? this.tags.equals(other.tags) : other.tags == null) {
                                    return true;
                                }
        return false;
    }


    public int hashCode()
    {
        return Arrays.hashCode(new Object[] { this.timestamp, this.message, this.host, this.severity, Integer.valueOf(this.samplingRate), this.type, this.tags });
    }

    /**
     * The numeric values set the order used by shouldLog. An entry passes only if its value is at
     * least the minimum level's value.
     */
    public enum LogLevel2 {
        DEBUG(0),
        INFO(1),
        WARNING(2),
        ERROR(3),
        NONE(4);

        private int value;

        LogLevel2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
