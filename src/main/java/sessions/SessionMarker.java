/*
 * Empty package-private abstract class with no members.
 */
package sessions;

abstract class SessionMarker {
}
