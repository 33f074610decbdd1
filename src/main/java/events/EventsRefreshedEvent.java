package events;

/** Posted on the EventBus after a number's events are fetched again; message lists reload. */
public class EventsRefreshedEvent {
}
