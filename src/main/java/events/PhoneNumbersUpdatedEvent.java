package events;

/** Posted on the EventBus when the account's numbers changed; subscribers reload them. */
public class PhoneNumbersUpdatedEvent {
}
