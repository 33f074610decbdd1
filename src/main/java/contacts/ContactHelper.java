/*
 * Tells whether a conversation is with one of the app's own numbers, which count as free.
 */
package contacts;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.database.entities.Conversation;

import java.util.Arrays;

/** Conversations that cost nothing: those with the app's own numbers (R.array.alleren_contact_numbers). */
public final class ContactHelper {
    private ContactHelper() {
    }

    public static boolean isFreeConversation(Conversation conversation) {
        if (conversation == null || conversation.getOtherNumber() == null) {
            return false;
        }
        // The list is read from resources on every call and compared by exact string equality, so
        // a number stored in another format, e.g. with or without a country prefix, does not
        // match.
        String[] own = AllerenApp.getAppContext().getResources().getStringArray(R.array.alleren_contact_numbers);
        return Arrays.asList(own).contains(conversation.getOtherNumber());
    }
}
