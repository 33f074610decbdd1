/*
 * Caches one ConversationRenderer per conversation in two concurrent maps that share the same key,
 * the conversation id joined with the phone id. getRenderer fills both maps on a conversation's
 * first request: it looks up the user's number and the other party's contact and hands them to the
 * subclass's createRenderer. clear drops an entry, and sync drops each conversation that no longer
 * has an unread event. person builds the Person objects that subclasses pass to a renderer.
 */
package contacts;

import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.EventsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.PhoneNumber;

import androidx.core.app.Person;

import conversations.ConversationRenderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message notifications that are showing, one renderer per conversation (keyed as
 * NotificationHelper keys their ids). A renderer lives until its notification is cleared.
 */
public abstract class ContactsRepository {

    protected final NumbersDBTransaction numbersDb;
    protected final ContactsManager contactsManager;
    /**
     * Both maps are concurrent, so getRenderer, clear and sync can run on different threads, and
     * sync can remove entries while it iterates.
     */
    private final Map<String, ConversationRenderer> renderers = new ConcurrentHashMap<>();
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();

    protected ContactsRepository(final NumbersDBTransaction numbersDb, final ContactsManager contactsManager) {
        this.numbersDb = numbersDb;
        this.contactsManager = contactsManager;
    }

    /** The conversation's renderer, made on its first message; null when its number is unknown. */
    public ConversationRenderer getRenderer(final Conversation conversation) {
        // The two ids are joined as strings, e.g. conversation id "12" and phone id "3" give the
        // key "123".
        final String key = conversation.getConversationId() + conversation.getPhoneId();
        ConversationRenderer renderer = renderers.get(key);
        if (renderer == null) {
            final PhoneNumber phoneNumber = numbersDb.findById(conversation.getPhoneId());
            // Nothing is cached when the phone number is missing, so the next call tries the
            // lookup again.
            if (phoneNumber == null) {
                return null;
            }
            // The contact is looked up only when the renderer is made; a renderer already cached
            // keeps the contact it was made with.
            renderer = createRenderer(phoneNumber, contactsManager.findContact(conversation.getOtherNumber()));
            renderers.put(key, renderer);
            conversations.put(key, conversation);
        }
        return renderer;
    }

    /**
     * Only the conversation is used, to rebuild the key; the contact and phone number arguments
     * are ignored, which is why sync can pass null for the contact.
     */
    public void clear(final Contact contact, final PhoneNumber phoneNumber, final Conversation conversation) {
        final String key = conversation.getConversationId() + conversation.getPhoneId();
        renderers.remove(key);
        conversations.remove(key);
    }

    /** Forgets the conversations that have no unread message left. */
    public void sync() {
        for (Map.Entry<String, Conversation> entry : conversations.entrySet()) {
            final PhoneNumber phoneNumber = numbersDb.findById(entry.getValue().getPhoneId());
            // A conversation is cleared when its phone number is gone, or when its id is no longer
            // among that number's unread conversation ids.
            if (phoneNumber == null || !EventsDBTransaction.getUnreadConversationIdsForNumber(phoneNumber.getNumber()).contains(entry.getValue().getConversationId())) {
                clear(null, phoneNumber, entry.getValue());
            }
        }
    }

    /**
     * The key identifies the person across notifications; the subclasses pass a phone number.
     */
    protected Person person(final String name, final androidx.core.graphics.drawable.IconCompat icon, final String key) {
        return new Person.Builder().setName(name).setIcon(icon).setKey(key).build();
    }

    protected abstract ConversationRenderer createRenderer(PhoneNumber phoneNumber, Contact contact);
}
