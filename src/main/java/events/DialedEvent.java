package events;

/** Posted on the EventBus once a call was placed; the dialer clears its input. */
public class DialedEvent {
    public final boolean dialed;

    public DialedEvent(boolean dialed) {
        this.dialed = dialed;
    }
}
