/*
 * Single-method callback that takes an AudioOutputDestination as its call event.
 */
package app.calls;

public interface CallEventListener {
    void onCallEvent(AudioOutputDestination event);
}
