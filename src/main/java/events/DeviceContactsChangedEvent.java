package events;

/** Posted on the EventBus when the device's address book changed; contact lookups are matched again. */
public class DeviceContactsChangedEvent {
}
