package events;

import com.alleren.base.repository.database.entities.Conversation;

/** Posted on the EventBus after a conversation was saved or its events deleted (DELETE, DELETE_ALL). */
public class ConversationUpdatedEvent {
    public final Conversation conversation;
    public final DownloadStatus status;

    public ConversationUpdatedEvent(Conversation conversation, DownloadStatus status) {
        this.conversation = conversation;
        this.status = status;
    }
}
