/*
 * Property contract that adds nothing beyond KCallable and serves as a common supertype.
 */
package app.reflect;

public interface KProperty extends KCallable {
}
