/*
 * Collects sampled log entries, turns them into JSON and posts them in batches to a configurable
 * HTTP endpoint through OkHttp. The constructor sets default rates and limits through init and
 * then builds the UTC date formatter, which createEntry needs for timestamps. configure can later
 * replace the URL, headers, minimum level, interval and per-level rates from a loosely typed map.
 * The intended flow is createEntry, which may return null when the entry is filtered out, then
 * addEntry, which queues the JSON and calls flush. The pendingEntries list is the state shared
 * between callers and the OkHttp callback threads, and it is guarded by its own monitor.
 */
package app.logging;

import config.ConfigStore;


import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import transport.LogField;

import web.DefaultLocations;
import web.LoggerConfig;

public abstract class AbstractLogger {

    private static final String logTag = "e";

    /**
     * Holds JSONObjects waiting to be sent. Every read or write locks this list, including the
     * re-queue in onFailure.
     */
    private final List pendingEntries = new ArrayList();

    private String url2;
    private String host;
    private List customHeaders;

    private int infoRate;
    private int warningRate;
    private int debugRate;
    private int errorRate;
    private long sendInterval;

    private LogEntry.LogLevel2 minLevel;

    private SimpleDateFormat dateFormat;

    private OkHttpClient httpClient;

    public AbstractLogger(String baseUrl, String source) {
        this(baseUrl, source, DefaultLocations.getHttpClient());
    }

    /**
     * init must run before getTags, and dateFormat must exist before the first createEntry,
     * because getTimestamp locks on it.
     */
    AbstractLogger(String url, String source, OkHttpClient httpClient){
        this.host = source;
        this.httpClient= httpClient;

        init(url);
        getTags();
    }

    /**
     * Each rate means roughly one entry kept in that many. With the defaults, about 1 in 10000
     * debug, 1 in 1000 info and 1 in 100 warning or error entries pass shouldLog. sendInterval is
     * in milliseconds, so the default is 60 seconds.
     */
    public void init(String url) {

        this.url2 = url;
        this.customHeaders = LoggerConfig.CUSTOM_HEADERS;
        this.sendInterval = 60000L;
        this.debugRate = 10000;
        this.infoRate = 1000;
        this.warningRate = 100;
        this.errorRate = 100;
        this.minLevel = LoggerConfig.MIN_LOG_LEVEL;
    }

    static String getHost(){
        return logTag;
    }

    /**
     * Hook for subclasses, called from an OkHttp callback thread with true only for a successful
     * response.
     */
    protected void onSendFinished(boolean flag){
        //empty implementation
    }


    private void getTags(){
        // Produces UTC timestamps with millisecond precision and a numeric zone offset such as
        // +0000.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        this.dateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    }

    private String getTimestamp(){
        // SimpleDateFormat keeps mutable state, so concurrent format calls are serialized on the
        // formatter itself.
        synchronized (this.dateFormat) {
            return this.dateFormat.format(new Date());
        }
    }

    /**
     * Any unrecognised string, including wrong case such as "Info", maps to NONE. Used as the
     * minimum level, NONE disables all logging.
     */
    private LogEntry.LogLevel2 parseLevel(String severityStr){

        switch (severityStr) {
            case "debug":
                return LogEntry.LogLevel2.DEBUG;
            case "info":
                return LogEntry.LogLevel2.INFO;
            case "warning":
                return LogEntry.LogLevel2.WARNING;
            case "error":
                return LogEntry.LogLevel2.ERROR;
            default:
                return LogEntry.LogLevel2.NONE;
        }
    }

    //parametros: lista de JSON con mensaje a enviar
    private Request buildRequest(List list){
        Request.Builder builder = new Request.Builder();

        builder.url(this.url2);

        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept", "application/json");

        // Each element is cast to Map and read for String "name" and "value". Pairs with a null or
        // empty part are skipped, and the fixed JSON headers above are always sent.
        if (this.customHeaders != null){
                for (Object o : this.customHeaders) {
                    Map map = (Map) o;

                    String name = (String) map.get("name");
                    String value = (String) map.get("value");

                    if ((name != null) && (!name.isEmpty()) &&
                            (value != null) && (!value.isEmpty())) {
                        builder.addHeader(name, value);
                    }
                }
        }

        // ArrayList.toString joins the JSONObjects' own toString output between brackets with
        // commas, so the body is a JSON array of the batched entries.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), list.toString());
        builder.method("POST", body);

        return builder.build();
    }


    private int samplingRateFor(LogEntry.LogLevel2 level) {
        switch (level) {
            case DEBUG:
                return this.debugRate;
            case INFO:
                return this.infoRate;
            case WARNING:
                return this.warningRate;
            case ERROR:
                return this.errorRate;
            default:
                // NONE and any other level get 0, which shouldLog treats as never log.
                return 0;
        }
    }

    /**
     * First the level filter: with minLevel WARNING (2), an INFO (1) entry is rejected. Then the
     * sampling draw: with rate 100, the entry passes only when the random value is a multiple of
     * 100, about one time in 100.
     */
    boolean shouldLog(LogEntry.LogLevel2 entryLevel) {
        if (entryLevel.getValue() < this.minLevel.getValue()) {
            return false;
        }

        int rate = samplingRateFor(entryLevel);
        return ((rate != 0) && (new Random().nextInt(Integer.MAX_VALUE) % rate == 0));
    }

    /**
     * Every key is optional, and a missing or wrongly typed value leaves the current setting
     * unchanged.
     */
    public synchronized void configure(Map paramsMap) {

        String stringUrl = (String) paramsMap.get("URL");
        if ((stringUrl != null) && (!stringUrl.isEmpty())) {
            this.url2 = stringUrl;
        }

        Object headers = paramsMap.get("customHTTPHeaders");

        // The old headers are dropped as soon as a List is supplied. If no element has a non-empty
        // String name and value, customHeaders stays null and only the fixed headers are sent.
        if ((headers != null) && ((headers instanceof List))) {
            Map singleHeader = null;
            this.customHeaders = null;

            Iterator localIterator2 = ((List) headers).iterator();

            while (localIterator2.hasNext()) {
                Object header = localIterator2.next();
                if ((header instanceof Map)) {
                    Map innerHeaders = (Map) header;
                    Object headerName = innerHeaders.get("name");
                    Object headerValue = innerHeaders.get("value");

                    if ((headerName != null) && ((headerName instanceof String)) && (!((String) headerName).isEmpty()) && (headerValue != null) && ((headerValue instanceof String)) && (!((String) headerValue).isEmpty())) {
                        if (this.customHeaders == null) {
                            this.customHeaders = new ArrayList();
                        }

                        singleHeader = new HashMap();
                        singleHeader.put("name", (String) headerName);
                        singleHeader.put("value", (String) headerValue);

                        this.customHeaders.add(singleHeader);
                    }
                }

            }

        }

        Object logLevel = paramsMap.get("minLogLevel");

        // An unknown string becomes NONE through parseLevel, which stops all entries, not just
        // lower ones.
        if ((logLevel != null) && ((logLevel instanceof String))) {
            this.minLevel = parseLevel((String) logLevel);
        }

        Object loggingInterval = paramsMap.get("sendingLogsInterval");
        if ((loggingInterval != null) && ((loggingInterval instanceof Number))) {
            // The map gives seconds and the field stores milliseconds, so 30 becomes 30000.
            this.sendInterval = (((Number) loggingInterval).longValue() * 1000L);
        }
        Object sampleData = paramsMap.get("samplingRate");

        if ((sampleData != null) && ((sampleData instanceof Map))) {

            Object debugRateObject = ((Map) sampleData).get("debug");
            Object infoRateObject = ((Map) sampleData).get("info");
            Object warningRateObject = ((Map) sampleData).get("warning");
            Object errorRateObject = ((Map) sampleData).get("error");

            // Number values are truncated by intValue, so 2.9 becomes 2. A rate of 0 turns that
            // level off.
            if ((debugRateObject != null) && ((debugRateObject instanceof Number))) {
                this.debugRate = ((Number) debugRateObject).intValue();
            }

            if ((infoRateObject != null) && ((infoRateObject instanceof Number))) {
                this.infoRate = ((Number) infoRateObject).intValue();
            }

            if ((warningRateObject != null) && ((warningRateObject instanceof Number))) {
                this.warningRate = ((Number) warningRateObject).intValue();
            }

            if ((errorRateObject != null) && ((errorRateObject instanceof Number)))
                this.errorRate = ((Number) errorRateObject).intValue();
        }
    }

    /**
     * Returns null when shouldLog rejects the entry, so check for null before calling addEntry.
     * paramString becomes the entry's type and url is parsed by LogEntry. The recorded sampling
     * rate lets the receiver scale counts back up.
     */
    public LogEntry createEntry(String message, LogEntry.LogLevel2 severity, String paramString,
                                String url, List<LogField> tags) {

        if (shouldLog(severity))
            return new LogEntry(getTimestamp(), message, this.host,
                    severity, samplingRateFor(severity), paramString, url, tags);

        return null;
    }

    public void addEntry(LogEntry paramLogEntry, List<LogField> elements)
    {
        synchronized (this.pendingEntries) {
            // Tags from elements are merged over the entry's own fields. A null result means
            // nothing was added, and the failure is only logged locally.
            JSONObject json = JsonBuilder.toJson(paramLogEntry, elements);
            if (json != null) {
                this.pendingEntries.add(json);
                // Every successful add triggers a send, so batches hold the new entry plus
                // anything re-queued after earlier failures.
                flush();
            } else {
                ConfigStore.getInstance().log(logTag, "Unable to create JSON for log " + paramLogEntry);
            }
        }
    }

    void flush() {
        synchronized (this.pendingEntries) {
            if (this.pendingEntries.size() > 0) {
                // The batch is copied and the shared list cleared while locked, so entries added
                // during the HTTP call go into the next batch and are not sent twice.
                final List localArrayList = new ArrayList(this.pendingEntries);
                this.pendingEntries.clear();

                Request request = buildRequest(localArrayList);

                this.httpClient.newCall(request).enqueue(new Callback() {
                    // A server reply that is not 2xx drops the batch for good, unlike a transport
                    // failure.
                    public void onResponse(Call paramCall, Response response) {
                        if (response.isSuccessful()) {
                            ConfigStore.getInstance().log(AbstractLogger.getHost(), "logs sent successfully");
                            AbstractLogger.this.onSendFinished(true);
                        } else {
                            ConfigStore.getInstance().log(AbstractLogger.getHost(), "logs not sent, discarding...");
                            AbstractLogger.this.onSendFinished(false);
                        }
                        try {
                            // Closing the response releases its connection back to OkHttp. Any
                            // exception from close is ignored.
                            response.close();
                        } catch (Exception e) {
                        }
                    }

                    public void onFailure(Call paramCall, IOException exception) {
                        ConfigStore.getInstance().log(AbstractLogger.getHost(), "logs not sent, retrying...");
                        // On an IOException the batch is put back in pendingEntries under the same
                        // lock, so it is resent with the next flush.
                        synchronized (AbstractLogger.this.pendingEntries) {
                            AbstractLogger.this.pendingEntries.addAll(localArrayList);
                            AbstractLogger.this.onSendFinished(false);
                        }
                    }
                });
            }
        }
    }

}
