package events;

import com.alleren.base.repository.database.entities.Event;

/** Posted on the EventBus when an event's media download finished (DOWNLOAD_COMPLETE) or failed (DOWNLOAD_FAILED). */
public class DownloadStatusMessage {
    public final Event event;
    public final DownloadStatus status;

    public DownloadStatusMessage(Event event, DownloadStatus status) {
        this.event = event;
        this.status = status;
    }
}
