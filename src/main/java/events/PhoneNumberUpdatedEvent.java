package events;

import com.alleren.base.repository.database.entities.PhoneNumber;

/** Posted on the EventBus when one of the account's numbers changed; screens showing it take the new copy. */
public class PhoneNumberUpdatedEvent {
    public final PhoneNumber phoneNumber;

    public PhoneNumberUpdatedEvent(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
