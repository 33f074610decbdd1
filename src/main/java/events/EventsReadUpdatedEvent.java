package events;

/** Posted on the EventBus after events were marked read; unread badges are counted again. */
public class EventsReadUpdatedEvent {
}
