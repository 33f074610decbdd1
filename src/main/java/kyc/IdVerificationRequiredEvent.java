package kyc;

/** Posted on the EventBus when the server asks for an identity check before sending; the conversation shows it. */
public class IdVerificationRequiredEvent {
}
