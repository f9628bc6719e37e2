/*
 * Process-wide collection of trackers, handed out directly for callers to modify. It is
 * copy-on-write, so each iteration sees a snapshot while others add or remove trackers.
 */
package registry;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import tracking.Tracker;

public class SessionRegistry {

    private static final SessionRegistry instance = new SessionRegistry();

    private final Collection<Tracker> sessions = new CopyOnWriteArrayList<>();

    public static SessionRegistry getInstance() {
        return instance;
    }

    public Collection<Tracker> getSessions() {
        return sessions;
    }
}
