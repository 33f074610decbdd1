package events;

/** Posted on the EventBus after conversations were synced; open conversations reload their events. */
public class ConversationsUpdatedEvent {
}
