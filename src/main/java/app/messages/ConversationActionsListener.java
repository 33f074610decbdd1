/*
 * Callbacks for conversation-list actions: retry, showing a message or a toast string, and pinning
 * or long-pressing a Conversation.
 */
package app.messages;

import com.alleren.base.repository.database.entities.Conversation;

public interface ConversationActionsListener {

    void onRetry();

    void showMessage(String message);

    void showToast(String message);

    void onConversationPinned(Conversation conversation);

    void onConversationLongPressed(Conversation conversation);
}
