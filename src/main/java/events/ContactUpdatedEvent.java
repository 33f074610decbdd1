package events;

import contacts.ContactInfo;

/** Posted on the EventBus after a contact was saved (SAVE) or deleted (DELETE). */
public class ContactUpdatedEvent {
    public final ContactInfo contact;
    public final DownloadStatus status;

    public ContactUpdatedEvent(ContactInfo contact, DownloadStatus status) {
        this.contact = contact;
        this.status = status;
    }
}
