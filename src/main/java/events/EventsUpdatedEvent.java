package events;

import com.alleren.base.repository.database.entities.Event;
import java.util.List;

/** Posted on the EventBus after several events were saved or deleted. */
public class EventsUpdatedEvent {
    public final List<Event> events;
    public final DownloadStatus status;

    public EventsUpdatedEvent(List<Event> events, DownloadStatus status) {
        this.events = events;
        this.status = status;
    }
}
