/*
 * Receives a session info object once getSession resolves one.
 */
package app.session;

import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;

public interface SessionCallback {
    void onSession(TBLSessionInfo sessionInfo);
}
