package events;

import contacts.ContactInfo;
import java.util.List;

/** Posted on the EventBus after several contacts were saved (SAVE) or deleted (DELETE). */
public class ContactsUpdatedEvent {
    public final List<ContactInfo> contacts;
    public final DownloadStatus status;

    public ContactsUpdatedEvent(List<ContactInfo> contacts, DownloadStatus status) {
        this.contacts = contacts;
        this.status = status;
    }
}
