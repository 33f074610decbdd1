package events;

/** Posted on the EventBus after one blocked number is stored or removed; lists that show it reload. */
public class BlockedNumberUpdatedEvent {
}
