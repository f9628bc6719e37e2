package account;

/**
 * A section told of the events and reports of the tasks carrying its tag.
 */
public interface AccountSection {

    String getTag();

    Callbacks getCallbacks();

    /**
     * Each message comes with the id of the task it concerns.
     */
    interface Callbacks {
        void onEvent(String message, long taskId);

        void onReport(String message, long taskId);
    }
}
