/*
 * Abstract session type that adds nothing to SessionCore.
 */
package sessions;

public abstract class SessionBase extends SessionCore {
}
