/*
 * Keeps every message of one conversation and rebuilds a new messaging style from the whole list
 * on each call, so the notification shows the history so far. Outgoing messages carry a null
 * person, which the messaging style shows as sent by the user.
 */
package conversations;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import com.alleren.base.core.platform.notifications.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the messages of one conversation's notification and builds its style from them: a
 * MessageStyleItem when the conversation may bubble, else a plain messaging style.
 */
public class ConversationRenderer {

    private final Person user;
    private final Person other;
    private final boolean bubbles;
    private final List<NotificationCompat.MessagingStyle.Message> messages = new ArrayList<>();

    public ConversationRenderer(final Person user, final Person other, final boolean bubbles) {
        this.user = user;
        this.other = other;
        this.bubbles = bubbles;
    }

    /**
     * Synchronized because it appends to the shared list and then iterates it, and a concurrent
     * call could otherwise change the list during the loop.
     */
    public synchronized NotificationCompat.Style buildStyle(final NotificationInfo notificationInfo, final CharSequence text) {
        // A timestamp of zero or below falls back to the current time; for example, 0 becomes now.
        final long timestamp = notificationInfo.getTimestamp() > 0 ? notificationInfo.getTimestamp() : System.currentTimeMillis();
        messages.add(new NotificationCompat.MessagingStyle.Message(text, timestamp, notificationInfo.isOutgoing() ? null : other));
        final NotificationCompat.MessagingStyle style = bubbles ? new MessageStyleItem(user, other) : new NotificationCompat.MessagingStyle(user);
        for (NotificationCompat.MessagingStyle.Message message : messages) {
            style.addMessage(message);
        }
        return style;
    }
}
