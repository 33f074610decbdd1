package events;

/** Posted on the EventBus when the initial sync has finished; open conversations reload their rows. */
public class SyncCompletedEvent {
}
