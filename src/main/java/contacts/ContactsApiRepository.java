/*
 * Makes each conversation's renderer for ContactsRepository and gives the other party an avatar
 * icon drawn by ContactsHelper.
 */
package contacts;

import android.content.Context;

import androidx.core.graphics.drawable.IconCompat;

import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.PhoneNumber;

import conversations.ConversationRenderer;

/** Message notifications from Android 11 on: conversations with the contact's avatar, which may bubble. */
public class ContactsApiRepository extends ContactsRepository {

    private final Context context;
    private final ContactsHelper contactsHelper;

    public ContactsApiRepository(final Context context, final NumbersDBTransaction numbersDb, final ContactsManager contactsManager, final ContactsHelper contactsHelper) {
        super(numbersDb, contactsManager);
        this.context = context;
        this.contactsHelper = contactsHelper;
    }

    @Override
    protected ConversationRenderer createRenderer(final PhoneNumber phoneNumber, final Contact contact) {
        // The first person is the user's own number, named and keyed by it, with no icon. The
        // second is the contact, named by its name or formatted number, given its avatar as an
        // adaptive bitmap and keyed by the contact's number. The final true sets this renderer
        // apart from the one ContactsLocalRepository makes, which passes false.
        return new ConversationRenderer(person(phoneNumber.getName(), null, phoneNumber.getNumber()),
                person(Contact.getNameOrFormattedPhoneNumberOrUnknown(contact), IconCompat.createWithAdaptiveBitmap(contactsHelper.getAvatar(contact)), contact.getNumber()), true);
    }
}
