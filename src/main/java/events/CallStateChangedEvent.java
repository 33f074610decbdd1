package events;

/** Posted on the event bus whenever a call starts, changes or ends, so call lists refresh. */
public class CallStateChangedEvent {
}
