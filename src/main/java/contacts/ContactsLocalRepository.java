/*
 * Makes each conversation's renderer for ContactsRepository, with no icon for either person.
 */
package contacts;

import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.PhoneNumber;

import conversations.ConversationRenderer;

/** Message notifications below Android 11: a plain messaging style, no bubbles. */
public class ContactsLocalRepository extends ContactsRepository {

    public ContactsLocalRepository(final NumbersDBTransaction numbersDb, final ContactsManager contactsManager) {
        super(numbersDb, contactsManager);
    }

    @Override
    protected ConversationRenderer createRenderer(final PhoneNumber phoneNumber, final Contact contact) {
        // Builds the same two people as ContactsApiRepository, but without the contact's avatar,
        // and passes false as the last argument instead of true.
        return new ConversationRenderer(person(phoneNumber.getName(), null, phoneNumber.getNumber()),
                person(Contact.getNameOrFormattedPhoneNumberOrUnknown(contact), null, contact.getNumber()), false);
    }
}
