package events;

/** Posted on the EventBus after several blocked numbers are stored or removed; lists that show them reload. */
public class BlockedNumbersUpdatedEvent {
}
