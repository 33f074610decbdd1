package events;

/** Posted on the EventBus after the whole blocked-number list is fetched again; lists that show it reload. */
public class BlockedNumbersAllRefreshedEvent {
}
