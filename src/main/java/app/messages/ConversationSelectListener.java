/*
 * Adds conversation selection to all eight inherited message-action callbacks.
 */
package app.messages;

import com.alleren.base.repository.database.entities.Conversation;

public interface ConversationSelectListener extends MessageActionsListener {
    void onConversationSelected(Conversation conversation);
}
