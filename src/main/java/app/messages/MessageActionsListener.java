/*
 * Callbacks for eight message actions: sent, deleted, resent, read, starred, forwarded, copied and
 * edited. Each callback receives the EventViewObject of the message concerned.
 */
package app.messages;

import app.messages.EventViewObject;

public interface MessageActionsListener {

    void onMessageSent(EventViewObject messageEvent);

    void onMessageDeleted(EventViewObject messageEvent);

    void onMessageResent(EventViewObject messageEvent);

    void onMessageRead(EventViewObject messageEvent);

    void onMessageStarred(EventViewObject messageEvent);

    void onMessageForwarded(EventViewObject messageEvent);

    void onMessageCopied(EventViewObject messageEvent);

    void onMessageEdited(EventViewObject messageEvent);
}
