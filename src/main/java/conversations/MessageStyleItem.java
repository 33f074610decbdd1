package conversations;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

/** A conversation's messaging style that also names the other person, whom its bubble shows. */
public class MessageStyleItem extends NotificationCompat.MessagingStyle {

    private final Person person;

    public MessageStyleItem(@NonNull final Person user, @NonNull final Person person) {
        super(user);
        this.person = person;
    }

    public Person getPerson() {
        return person;
    }
}
