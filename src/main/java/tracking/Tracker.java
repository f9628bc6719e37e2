package tracking;

/**
 * A session that receives the reports and tracked events of the tasks carrying its tag.
 */
public interface Tracker {

    /**
     * Tasks carrying this tag report to this session.
     */
    String getTag();

    Reporter getReporter();

    interface Reporter {
        void report(String report, long timestamp);

        void track(String text, long timestamp);
    }
}
