/*
 * Single-method interface whose createSession() returns a CallScreenInfo.
 */
package app.calls;

public interface SessionFactory {
    CallScreenInfo createSession();
}
