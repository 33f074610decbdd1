package screens;

import com.alleren.base.repository.database.entities.PhoneNumber;

import app.player.ContactKind;

/**
 * The host activity of the contacts screen: opens a new message and runs a contact's action.
 */
public interface ContactsNavigationListener {
    void openCompose(PhoneNumber number);

    void handleContactAction(PhoneNumber phoneNumber, ContactKind kind, String name);
}
