package events;

import com.alleren.base.repository.database.entities.Event;

/** Posted on the EventBus after one event (message, call, voicemail) was saved or deleted. */
public class EventUpdatedEvent {
    public final Event event;
    public final DownloadStatus status;

    public EventUpdatedEvent(Event event, DownloadStatus status) {
        this.event = event;
        this.status = status;
    }
}
